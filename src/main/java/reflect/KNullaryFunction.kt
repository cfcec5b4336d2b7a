package reflect

/**
 * A function returning [Unit]; base of property setters.
 */
interface KNullaryFunction<out V> : KFunction<Unit>
