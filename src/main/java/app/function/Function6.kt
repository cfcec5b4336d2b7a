/*
 * Declares six contravariant parameter types and a covariant result, but has no invoke method to
 * call.
 */
package app.function

interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : kotlin.Function<R>
