package app.user.model

/**
 * The balance log may be absent, so it is nullable; balance is not.
 */
data class UserRewardBalance(
    @qk.c("balance") val balance: Map<String, Int>,
    @qk.c("balance_log") val balanceHistory: Map<String, Map<String, MagicBonusTransaction>>?,
    @qk.c("type") val type: String
)
