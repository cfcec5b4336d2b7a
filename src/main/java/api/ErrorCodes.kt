/*
 * Keeps the server's expired-token code private and exposes it to Java callers through a static
 * getter.
 */
package api

/**
 * Error codes of the login API that the client acts on.
 */
object ErrorCodes {
    private const val EXPIRED_TOKEN = 2

    /** The session token is unknown or expired: the client logs in again and retries. */
    @JvmStatic
    fun expiredTokenCode(): Int = EXPIRED_TOKEN
}
