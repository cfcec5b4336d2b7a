package app.range

/**
 * A [ClosedRange] of floating point values.
 */
interface FloatClosedRange<T : Comparable<T>> : ClosedRange<T>
