package app.random

import java.util.Random

@ExperimentalStdlibApi
@SinceKotlin("1.3")
internal abstract class JvmRandom : RandomSource() {
    abstract val random: Random

    /** Returns an Int number with at most [bitCount] of random represented bits in the lowest positions. */
    override fun nextBits(bitCount: Int): Int = takeUpperBits(random.nextInt(), bitCount)

    /** Returns a random non-negative Int less than [until]. */
    override fun nextIntBelow(until: Int): Int = random.nextInt(until)

    override fun nextInt(): Int = random.nextInt()


}
