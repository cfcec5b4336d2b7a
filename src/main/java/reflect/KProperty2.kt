package reflect

/**
 * A property read through a receiver of type [T], with a value of type [V].
 */
interface KProperty2<T, V> : KProperty1<T, V>, KProperty<V>
