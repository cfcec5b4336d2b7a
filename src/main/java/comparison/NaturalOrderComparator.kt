/*
 * Singleton comparator that uses each value's own compareTo, in ascending natural order.
 */
package comparison

import java.util.Comparator

object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return a.compareTo(b)
    }

    /**
     * Returns the ReverseOrderComparator singleton instead of building a new wrapper.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return ReverseOrderComparator
    }
}
