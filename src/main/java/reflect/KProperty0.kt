package reflect

/**
 * Represents a property with no receiver, which can be read either with [get] or by invoking it.
 *
 * @param V the return type of this property.
 */
interface KProperty0<out V> : KProperty<V>, () -> V {
    /**
     * Returns the value of the property.
     */
    fun get(): V

    /**
     * The delegate of this property.
     */
    val delegate: Any?

    /**
     * Getter of this property.
     */
    val getter: Getter<V>

    /**
     * Represents the getter of a property, which can be used to obtain the value of the property.
     *
     * @see KProperty0.getter
     */
    interface Getter<out V> : KProperty.Accessor<V>, () -> V
}
