package reflect

/**
 * A callable object that is also a [Function].
 */
interface KFunction<out R> : KCallable<R>, Function<R> {
    /**
     * `true` if this function is marked as `suspend` function, `false` otherwise.
     */
    override val isSuspend: Boolean
}
