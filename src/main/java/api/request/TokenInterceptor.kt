/*
 * OkHttp interceptor that reads the current session token on every request and adds it as a
 * "token" query parameter. Requests go out unchanged while no token is set.
 */
package api.request

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // The token is read here, per call, so a login or logout takes effect on the next request
        // without rebuilding the client.
        val token = UserSession.getInstance().token2

        return if (token != null) {
            val request = chain.request()
            // Appends the session token to the request URL as a query parameter
            val url = request.url().newBuilder().addQueryParameter("token", token).build()
            chain.proceed(request.newBuilder().url(url).build())
        } else {
            chain.proceed(chain.request())
        }
    }
}
