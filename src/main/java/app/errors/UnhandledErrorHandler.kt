package app.errors

/**
 * Single-method callback for errors that are not rethrown, usable as a lambda.
 */
fun interface UnhandledErrorHandler {
    fun handle(ex: Throwable)
}
