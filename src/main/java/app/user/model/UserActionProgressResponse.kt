package app.user.model

/**
 * Status comes from the "rc" field, not from the HTTP code.
 */
data class UserActionProgressResponse(
    @qk.c("data") val data: UserActionProgress,
    @qk.c("rc") override val status: Int
) : ApiResponse
