package reflect

/**
 * Represents a property with one receiver parameter, which can be called to obtain the value of this property for a given receiver.
 */
interface KProperty1<T, out V> : KProperty<V>, (T) -> V {
    /**
     * Returns the value of the property for the specified receiver `receiver`.
     */
    fun get(receiver: T): V

    /**
     * Getter of this property.
     */
    val getter: Getter<T, V>

    /**
     * Represents the getter of a property with one receiver, which can be used to obtain the value of the property.
     *
     * @see KProperty1.getter
     */
    interface Getter<T, out V> : KProperty.Accessor<V>, (T) -> V
}
