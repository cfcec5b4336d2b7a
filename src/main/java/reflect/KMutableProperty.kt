package reflect

/**
 * A receiver-less property whose value can also be changed through setter.
 */
interface KMutableProperty<V> : KProperty0<V>, KProperty<V> {
    /**
     * Accessor which can be used to modify the value of this property.
     */
    val setter: Setter<V>

    /**
     * Represents the setter of a mutable property, which can be used to modify its value.
     */
    interface Setter<V> : KNullaryFunction<V>, (V) -> Unit
}
