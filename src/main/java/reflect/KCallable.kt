package reflect

/**
 * Represents the subject of a call: a callable entity that has a return value.
 *
 * @param R return type of this callable object.
 */
interface KCallable<out R> : KAnnotated {
    /**
     * Calls this subject with the given positional arguments and returns the result of the call.
     */
    fun call(vararg args: Any?): R

    /**
     * Calls this subject with arguments given by key and returns the result of the call.
     */
    fun callBy(args: Map<Any, Any?>): R

    /**
     * The parameters of this callable object.
     */
    val parameters: List<Any>

    /**
     * The type of the value returned by this subject.
     */
    val returnType: KType

    /**
     * The type parameters of this callable object.
     */
    val typeParameters: List<Any>

    /**
     * Visibility of this callable, if known.
     */
    val visibility: KVisibility?

    /**
     * `true` if this callable is `final`.
     */
    val isFinal: Boolean

    /**
     * `true` if this callable is `open`.
     */
    val isOpen: Boolean

    /**
     * `true` if this callable is abstract.
     */
    val isAbstract: Boolean

    /**
     * `true` if this callable is a `suspend` function.
     */
    val isSuspend: Boolean
}
