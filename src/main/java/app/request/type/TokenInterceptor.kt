/*
 * OkHttp interceptor that keeps requests authorized. With no stored token, a non-login request
 * first triggers a synchronous login and is then sent signed. Otherwise the request goes out
 * unchanged, and its body is peeked and parsed as RawResponse. Successful LOGIN entries store the
 * new token and notify the TokenListener. An expired-token error on a request that is neither
 * login nor keep-alive logs in again and retries once, closing the first response.
 */
package app.request.type

import api.ErrorCodes
import api.RawResponse
import app.network.model.LoginResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import digest.RequestLogger
import digest.RequestSigner
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenInterceptor(
    private val gson: Gson,
    val secretKeyVal: String,
    val tokenStorage: TokenStorage,
    val logger: RequestLogger,
    val loginRequestSync: Function0<LoginResponse>,
    val callback: TokenListener
) : Interceptor {

    companion object {
        /**
         * Shared by all instances, so only one login runs at a time.
         */
        val lock = Any()
    }

    private fun isKeepAliveRequest(request: Request): Boolean {
        return RequestSigner.isCommand(Command.KEEP_ALIVE, request)
    }

    private fun retryWithToken(originalRequest: Request, chain: Interceptor.Chain): Response? {
        // The token is read before locking; if another thread replaced it while this one waited,
        // the check fails and no second login runs.
        val tkn = tokenStorage.token
        synchronized(lock) {
            if (tkn == tokenStorage.token) {
                logger.e("НАДО НОВЫЙ ТОКЕН thread=${Thread.currentThread().id}")
                loginRequestSync()
            }
        }
        // Null means no token after login, so the caller falls back to the original request or
        // response.
        val token = tokenStorage.token ?: return null
        val newRequest = RequestSigner.sign(originalRequest, token, secretKeyVal)
        return chain.proceed(newRequest)
    }

    private fun handleLoginResponse(loginResponse: LoginResponse) {
        loginResponse.token?.let { newToken ->
            tokenStorage.token = newToken
            logger.e("ПОЛУЧЕН НОВЫЙ ТОКЕН")
            callback.onLoginSuccess(newToken, loginResponse)
        }
        loginResponse.key?.let {
            callback.onTokenUpdated(it)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        val token = tokenStorage.token
        if ((token == null || token.isEmpty()) && !RequestSigner.isCommand(Command.LOGIN, originalRequest)) {
            val response = retryWithToken(originalRequest, chain)
            if (response != null) return response
        }

        val response: Response = chain.proceed(originalRequest)
        // peekBody copies the body without consuming it, so the caller can still read the returned
        // response.
        val body = response.peekBody(Long.MAX_VALUE).string()

        if (body.isEmpty()) return response

        val rawResponse = try {
            gson.fromJson(body, RawResponse::class.java)
        } catch (e: JsonSyntaxException) {
            return response
        }

        if (rawResponse.isSuccess) {
            rawResponse.responses.forEach { resp ->
                if (resp.command == Command.LOGIN) {
                    handleLoginResponse(resp.payload as LoginResponse)
                }
            }
        } else {
            // A failed login response is returned as it is, so it never starts another login.
            if (RequestSigner.isCommand(Command.LOGIN, originalRequest)) {
                logger.e("ОШИБКА ПРИ ПОЛУЧЕНИИ ТОКЕНА: $body")
                return response
            }

            rawResponse.errorReason?.code?.let { errorCode ->
                if (errorCode == ErrorCodes.expiredTokenCode() && !isKeepAliveRequest(originalRequest)) {
                    val retryResponse = retryWithToken(originalRequest, chain)
                    if (retryResponse != null) {
                        response.close()
                        return retryResponse
                    }
                }
            }
        }

        return response
    }
}
