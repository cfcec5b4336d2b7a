/*
 * An OkHttp interceptor that replaces each outgoing request with the one RequestSigner.signRequest
 * returns and then sends that signed request on down the chain. The signature uses the stored
 * token and a secret key that is fixed at construction.
 */
package app.net

import app.request.type.Command
import app.request.type.TokenStorage
import digest.RequestSigner
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val secretKeyVal: String,
    private val tokenStorage: TokenStorage,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().let { request ->
            val shouldAddToken = tokenStorage.token?.takeUnless {
                RequestSigner.matchesCommand(Command.LOGIN, request)
            } ?: ""
            RequestSigner.signRequest(
                request = request,
                authToken = shouldAddToken,
                secretKey = secretKeyVal,
            )
        }
    )
}
