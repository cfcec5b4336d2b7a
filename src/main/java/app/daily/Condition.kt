/*
 * Single-method functional interface, so a lambda can serve as a yes/no check.
 */
package app.daily

fun interface Condition {
    fun isSatisfied(): Boolean
}
