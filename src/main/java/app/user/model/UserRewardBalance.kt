/*
 * Gson model of balance amounts keyed by string. balanceHistory is nullable, so callers must
 * handle a missing or null "balance_log".
 */
package app.user.model

data class UserRewardBalance(
    @com.google.gson.annotations.SerializedName("balance") val balance: Map<String, Int>,
    @com.google.gson.annotations.SerializedName("balance_log") val balanceHistory: Map<String, Map<String, MagicBonusTransaction>>?,
    @com.google.gson.annotations.SerializedName("type") val type: String
)
