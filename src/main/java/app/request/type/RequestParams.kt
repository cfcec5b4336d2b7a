/*
 * Builds a request's base parameter map: fixed fields, the version as text, the key, and empty
 * token and md5; putData adds data and returns this for chaining.
 */
package app.request.type

class RequestParams(version: Int, secretKey: String) {

    val params = HashMap<String, Any>()

    init {
        params["platform"] = "android"
        params["app"] = "puzzles"
        params["ver"] = version.toString()
        params["api"] = "1.0"
        params["secret_ver"] = secretKey
        params["token"] = ""
        params["md5"] = ""
    }

    fun putData(data: String): RequestParams {
        params["data"] = data
        return this
    }

    companion object
}
