/*
 * Receives TokenInterceptor's callbacks when a login returns a token or key.
 */
package app.request.type

import app.network.model.LoginResponse

interface TokenListener{
    fun onTokenUpdated(md5: String)
    fun onLoginSuccess(newToken: String, response: LoginResponse)
}
