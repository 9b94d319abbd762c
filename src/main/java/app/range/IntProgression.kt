/*
 * Models an arithmetic sequence of Ints from first to last by a non-zero step. last is reduced to
 * the final value the step actually reaches.
 */
package app.range

/** Ints from first to last (last is the final one the step reaches), stepping by step. */
open class IntProgression internal constructor(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Int.MIN_VALUE overflows back to itself, and the downward case below negates the
        // step.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Int = start

    val last: Int = when {
        // For example, start 1, end 9, step 3: mod(9,3)=0 and mod(1,3)=1, so mod(-1,3)=2, giving
        // last 7 and the values 1, 4, 7.
        step > 0 && start < endInclusive -> endInclusive - mod(mod(endInclusive, step) - mod(start, step), step)
        step < 0 && start > endInclusive -> endInclusive + mod(mod(start, -step) - mod(endInclusive, -step), -step)
        else -> endInclusive
    }

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    companion object {
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)

        private fun mod(a: Int, b: Int): Int {
            val m = a % b
            // Shifts Kotlin's signed remainder into 0 until b; mod(-7,3) is -1+3=2.
            return if (m >= 0) m else m + b
        }
    }
}

internal fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}
