/*
 * Gson model of a progress value and its type string.
 */
package app.user.model

data class UserActionProgress(
    @com.google.gson.annotations.SerializedName("progress") val progress: Int,
    @com.google.gson.annotations.SerializedName("type") val type: String
)
