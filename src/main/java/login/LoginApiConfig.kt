package login

/**
 * Settings of the login API client: how often (seconds) a keep-alive is sent while a session is
 * open, whether every request and reply is written to the log, and the API address.
 */
data class LoginApiConfig(
    val keepAliveSeconds: Int,
    val logRequests: Boolean,
    val url: String,
)
