package app.user.model

/**
 * Status comes from the "rc" field, not from the HTTP code.
 */
data class UserRewardBalanceResponse(
    @qk.c("data") val data: UserRewardBalance,
    @qk.c("rc") override val status: Int
) : ApiResponse
