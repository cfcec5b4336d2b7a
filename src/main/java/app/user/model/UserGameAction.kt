/*
 * Gson model of a single user game action. Each Kotlin property is bound to a snake_case JSON key,
 * so renaming a property does not change the wire format. The JSON key "game_action_uid" becomes
 * actionUid.
 */
package app.user.model

data class UserGameAction(
    @com.google.gson.annotations.SerializedName("last_finished") val lastFinished: Long,
    @com.google.gson.annotations.SerializedName("game_action_uid") val actionUid: String,
    @com.google.gson.annotations.SerializedName("timer") val timer: Int,
    @com.google.gson.annotations.SerializedName("activations_left") val activationsLeft: Int,
    @com.google.gson.annotations.SerializedName("progress") val progress: Int,
    @com.google.gson.annotations.SerializedName("last_started") val lastStarted: Long
)
