/*
 * Describes one filter as a key, operator and value, or as an And node with child specs;
 * NotificationFilters turns these into query conditions.
 */
package notification.filter

class FilterSpec<T>(val key: T?, val type: FilterOperator, val value: Any, val childSpecs: List<FilterSpec<T>> = emptyList()) {
    companion object SpecFactory {
        fun <T> create(key: T?, type: FilterOperator, value: Any) : FilterSpec<T> {
            return FilterSpec(key, type, value)
        }

        fun <T> createAnd(filters: List<FilterSpec<T>>) : FilterSpec<T> {
            // Key and value are placeholders here, since converting an And spec reads only
            // childSpecs.
            return FilterSpec<T>(null, FilterOperator.And, "", filters)
        }
    }
}
