/*
 * Gson model of one reward balance log entry, with its timestamp, value and project uid.
 */
package app.user.model

data class MagicBonusTransaction(
    @com.google.gson.annotations.SerializedName("timestamp") val timestamp: Long,
    @com.google.gson.annotations.SerializedName("value") val value: Int,
    @com.google.gson.annotations.SerializedName("project_uid") val projectUid: String
)
