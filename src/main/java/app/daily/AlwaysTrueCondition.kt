/*
 * A Condition whose isSatisfied check always returns true.
 */
package app.daily

class AlwaysTrueCondition : Condition {
    override fun isSatisfied(): Boolean {
        return true
    }
}
