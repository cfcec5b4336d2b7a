/*
 * This single abstract method interface lets a two-argument lambda that returns R convert to it.
 */
package app.function

fun interface Function2<in P1, in P2, out R> : kotlin.Function<R> {

    operator fun invoke(p1: P1, p2: P2): R
}
