package app.user.model

/**
 * Status comes from the "rc" field, not from the HTTP code.
 */
data class UserGameActionsResponse(
    @qk.c("data") val data: UserGameActions,
    @qk.c("rc") override val status: Int
) : ApiResponse
