/*
 * This one-argument fun interface differs from the FunctionN types here because its result type R
 * is invariant, not out.
 */
package app.function

fun interface ListenerFactory<in P1, R> : kotlin.Function<R> {

    operator fun invoke(p1: P1): R
}
