/*
 * Delegates to whatever Random implStorage.get() returns, fetched anew on each access.
 */
package app.random

import java.util.Random

@ExperimentalStdlibApi
@SinceKotlin("1.3")
internal class DefaultRandom : JvmRandom() {
    private val implStorage: ImplStorage  = ImplStorage()
    override val random: Random
        get() = implStorage.get()

}
