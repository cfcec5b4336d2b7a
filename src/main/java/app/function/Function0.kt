/*
 * This single abstract method interface lets a Kotlin lambda with no arguments that returns R
 * convert to it.
 */
package app.function

fun interface Function0<out R> : kotlin.Function<R> {

    operator fun invoke(): R
}
