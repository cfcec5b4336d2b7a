/*
 * Holds the current token; TokenInterceptor treats null and empty alike.
 */
package app.request.type

class TokenStorage{
    var token: String? = ""
        set(value) {
            field = value
        }
    fun clearToken(){
        token = null
    }
}
