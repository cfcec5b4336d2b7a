package reflect

/**
 * [KProperty] is a common base interface for more specific properties, such as [KProperty0] and [KProperty1].
 */
interface KProperty<out V> : KCallable<V> {
    /**
     * Property accessors have this common interface.
     */
    interface Accessor<out V> : KFunction<V>

    /**
     * Returns `true` if this property has the `const` modifier.
     */
    val isConst: Boolean

    /**
     * Returns `true` if this property is lateinit: declared with a `lateinit` modifier.
     */
    val isLateinit: Boolean
}
