package app.random

import app.range.IntRange

/** One java.util.Random per thread, for DefaultRandom. */
internal class ImplStorage : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}

@ExperimentalStdlibApi
internal object PlatformRandomSource {
    fun getDefault(): RandomSource = DefaultRandom()
}

/** The upper bitCount bits of value, moved to the lowest positions (0 when bitCount is 0). */
internal fun takeUpperBits(value: Int, bitCount: Int): Int =
    value.ushr(32 - bitCount) and (-bitCount).shr(31)

internal fun checkRangeBounds(from: Int, until: Int) =
    require(until > from) { "Random range is empty: [$from, $until)." }

/** A random Int in the range; throws IllegalArgumentException when the range is empty. */
@ExperimentalStdlibApi
fun RandomSource.nextInt(range: IntRange): Int = when {
    range.isEmpty() -> throw IllegalArgumentException("Cannot get random in empty range: $range")
    // Half-open [first, last + 1) when last + 1 cannot overflow; for example, 1..6 becomes [1, 7).
    range.last < Int.MAX_VALUE -> nextIntInRange(range.first, range.last + 1)
    // When last is Int.MAX_VALUE, shift down by one and add it back; if both ends are at the
    // limits, the range is every Int.
    range.first > Int.MIN_VALUE -> nextIntInRange(range.first - 1, range.last) + 1
    else -> nextInt()
}
