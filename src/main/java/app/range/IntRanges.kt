/*
 * Extension helpers for Int ranges and progressions: random pick, half-open and descending
 * builders, step change and clamping.
 */
package app.range

import app.random.RandomSource
import app.random.nextInt
import java.util.NoSuchElementException

@OptIn(ExperimentalStdlibApi::class)
public fun IntRange.random(random: RandomSource): Int {
    try {
        return random.nextInt(this)
    } catch (e: IllegalArgumentException) {
        // The IllegalArgumentException from nextInt is rethrown as NoSuchElementException, keeping
        // its message.
        throw NoSuchElementException(e.message)
    }
}

public infix fun Int.until(to: Int): IntRange {
    // Excluding Int.MIN_VALUE would underflow to - 1, so it yields EMPTY; e.g. 0 until 3 is 0..2.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}

public infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

public fun IntProgression.step(step: Int): IntProgression {
    checkStepIsPositive(step > 0, step)
    // The new step keeps the old direction, so a descending progression given step 2 gets -2.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

public fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Bounds that form an empty range throw; e.g. 7.coerceIn(0, 5) is 5.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
