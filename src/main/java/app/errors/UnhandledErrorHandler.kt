package app.errors

/**
 * Receives throwables that the error consumers chose not to rethrow.
 */
interface UnhandledErrorHandler {
    fun handle(ex: Throwable)
}
