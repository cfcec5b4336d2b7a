package app.user.model

/**
 * Progress value for one action type, as the server reports it.
 */
data class UserActionProgress(
    @qk.c("progress") val progress: Int,
    @qk.c("type") val type: String
)
