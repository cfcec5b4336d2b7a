/*
 * Iterates from first toward last by step, stopping once it has returned the final element.
 */
package app.range

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement: Int = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    /**
     * Returns next, then advances it, or clears hasNext on reaching finalElement. For 3, 5, step 1
     * it yields 3, 4, 5; for an empty start such as 5, 3, step 1 it throws at once.
     */
    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
