/*
 * Its operator get and set let implementers back a property declared with the by keyword.
 */
package observable2

import kotlin.reflect.KProperty

interface PropertyDelegate<T, V> {
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)

    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
