/*
 * Singleton comparator that swaps its arguments, giving descending natural order.
 */
package comparison

import java.util.Comparator

object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    /**
     * Returns NaturalOrderComparator, so reversing twice yields the original object.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrderComparator
    }
}
