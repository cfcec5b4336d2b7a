/*
 * Null-tolerant comparison helpers plus access to the shared natural-order comparator.
 */
package comparison

import java.util.Comparator

open class Comparables {

    companion object {

        // Nulls sort before non-null values.
        fun <T : Comparable<*>?> compareNullable(a: T, b: T): Int {
            // Covers both-null and same-instance cases: compareNullable(null, null) gives 0, and
            // compareNullable(null, "a") gives -1.
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            // An unchecked cast; the result is whatever the value's own compareTo returns.
            return (a as Comparable<T?>).compareTo(b)
        }

        /**
         * Hands out the single NaturalOrderComparator object, cast to the requested element type.
         */
        fun <T : Comparable<T>> naturalOrder() = (NaturalOrderComparator as Comparator<T>)
    }
}
