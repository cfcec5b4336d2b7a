/*
 * Two styles of access sit side by side: requestLoginInfo and requestAppInfo return Completables
 * that do their work when subscribed, while loginSync2 logs in on the calling thread. clearSession
 * and loginSync2 share the session state, so after clearSession the next loginSync2 sends a new
 * login.
 */
package login

import app.network.model.LoginResponse
import app.request.type.TokenStorage
import io.reactivex.Completable

/**
 * Client of the account (login) API: logs this install in, keeps the session token and the
 * session alive, and reports each successful login.
 */
interface LoginClient {
    /** The session token the client signs its requests with. */
    val tokenStorage: TokenStorage

    /** Keep-alive requests are sent only while condition returns true. */
    fun setKeepAliveCondition(condition: () -> Boolean)

    /**
     * Set it before logging in; a login made earlier is not reported again.
     */
    fun setLoginResponseCallback(callback: (LoginResponse) -> Unit)

    /** Asks for the account's basic info, logging in first when there is no session. */
    fun requestAppInfo(): Completable

    /** Logs in (or registers this install) with the device and account details. */
    fun requestLoginInfo(): Completable

    /** The lock logins run under. */
    fun getLock(): Any

    /** The current login, logging in now when there is none; null when the login fails. */
    fun loginSync2(): LoginResponse?

    /** Forgets the session token, so the next request logs in again. */
    fun clearSession()
}
