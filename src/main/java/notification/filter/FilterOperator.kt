/*
 * Lists the operators a filter spec can hold; And combines child specs instead of comparing one
 * field.
 */
package notification.filter

enum class FilterOperator {
    Equal,
    NotEqual,
    GreaterOrEqual,
    And
}
