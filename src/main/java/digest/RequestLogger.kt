/*
 * Logging sink with two single-message methods, where implementations decide where each line goes.
 */
package digest

/**
 * Where the login API client writes its debug and error lines.
 */
interface RequestLogger {
    fun d(message: String)
    fun e(message: String)
}
