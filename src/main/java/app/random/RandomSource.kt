package app.random

import java.io.Serializable

@SinceKotlin("1.3")
@ExperimentalStdlibApi
public abstract class RandomSource {

    /** Returns an integer with at most [bitCount] of random represented bits in the lowest positions. */
    public abstract fun nextBits(bitCount: Int): Int
    /** Returns a random Int uniformly distributed between `Int.MIN_VALUE` and `Int.MAX_VALUE`, inclusive. */
    public abstract fun nextInt(): Int


    /** Returns a random non-negative Int less than [until]. */
    public abstract fun nextIntBelow(until: Int): Int

    /** Returns a random Int uniformly distributed between [from] (inclusive) and [until] (exclusive). */
    public open fun nextIntInRange(from: Int, until: Int): Int {
        checkRangeBounds(from, until)

        val rangeSize = until - from
        // A size of zero or below, other than MIN_VALUE, means until - from overflowed. Drawing
        // full-range ints and rejecting those outside the range keeps the result uniform.
        if (rangeSize <= 0 && rangeSize != Int.MIN_VALUE) {
            while (true) {
                val rnd = nextInt()
                if (rnd in from until until) return rnd
            }
        }

        // (-x and x) keeps only the lowest set bit, so it equals x only for a power of two. For
        // example, 8 has 3 trailing zeros, so nextBits(3) gives 0..7. MIN_VALUE also passes,
        // taking 31 bits.
        if (-rangeSize and rangeSize == rangeSize) {
            // rangeSize is a power of 2, just take the specified number of random bits
            return from + nextBits(rangeSize.countTrailingZeroBits())
        }

        // Rejection sampling on non-negative 31-bit values. The sum overflows below zero when rnd
        // falls in the last partial block, so such draws are retried to avoid bias toward small
        // results.
        while (true) {
            val rnd = nextInt().ushr(1)
            val result = rnd % rangeSize
            if (rnd - result + (rangeSize - 1) >= 0) return from + result
        }
    }




    /**
     * Default forwards every call to the platform source.
     */
    public companion object Default : RandomSource(), Serializable {
        override fun nextBits(bitCount: Int): Int = defaultRandomSource.nextBits(bitCount)
        override fun nextInt(): Int = defaultRandomSource.nextInt()
        override fun nextIntBelow(until: Int): Int = defaultRandomSource.nextIntBelow(until)
        override fun nextIntInRange(from: Int, until: Int): Int = defaultRandomSource.nextIntInRange(from, until)

        private val defaultRandomSource: RandomSource = PlatformRandomSource.getDefault()
        /**
         * Serializing Default writes Serial, and its readResolve returns Default, so deserializing
         * never yields a second instance.
         */
        private fun writeReplace(): Any {
            return Serial
        }

        @ExperimentalStdlibApi
        private object Serial : Serializable {

            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = Default
        }
    }

}
