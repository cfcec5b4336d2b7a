package app.user.model

/**
 * One bonus entry tied to a project; value is a signed or unsigned integer amount as sent.
 */
data class MagicBonusTransaction(
    @qk.c("timestamp") val timestamp: Long,
    @qk.c("value") val value: Int,
    @qk.c("project_uid") val projectUid: String
)
