/*
 * This single abstract method interface lets a three-argument lambda that returns R convert to it.
 */
package app.function

fun interface Function3<in P1, in P2, in P3, out R> : kotlin.Function<R> {

    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
