/*
 * Walks an Int progression from first by step and stops once the value equals finalElement, which
 * is returned last.
 */
package app.range

import java.util.NoSuchElementException

internal class IntProgressionIterator(first: Int, finalElement: Int, step: Int) : IntIterator() {
    private val finalElement = finalElement
    private var hasNext: Boolean = if (step > 0) first <= finalElement else first >= finalElement
    private val step = step
    /**
     * On an empty progression next starts at finalElement, so the first nextInt reaches the throw
     * branch.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Ending on equality stops the step from passing finalElement; e.g. first 1, final 5, step
        // 2 yields 1, 3, 5, then hasNext is false.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
