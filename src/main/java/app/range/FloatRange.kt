/*
 * Float range whose equality and hash treat every empty range alike.
 */
package app.range

/**
 * A range of values of type `Float`.
 */
private class FloatRange(override val start: Float, override val endInclusive: Float) : FloatClosedRange<Float> {
    /**
     * Written as a negated <= so NaN bounds count as empty: for FloatRange(NaN, 1f), <= is false,
     * so isEmpty is true.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean =
        other is FloatRange && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
