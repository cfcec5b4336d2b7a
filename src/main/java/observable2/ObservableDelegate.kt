/*
 * Backs a delegated property with a stored value. Subclasses can veto a write in beforeChange and
 * react in afterChange once the new value is stored.
 */
package observable2

import kotlin.reflect.KProperty

abstract class ObservableDelegate<V>(private var value: V) :
    PropertyDelegate<Any?, V> {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value

        // A false result keeps the old value and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }

        this.value = value

        afterChange(property, oldValue, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    protected abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V) = true
}
