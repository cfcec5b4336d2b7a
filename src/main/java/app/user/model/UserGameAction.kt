package app.user.model

/**
 * Timestamps and counters are taken raw from the server; no units or bounds are enforced here.
 */
data class UserGameAction(
    @qk.c("last_finished") val lastFinished: Long,
    @qk.c("game_action_uid") val actionUid: String,
    @qk.c("timer") val timer: Int,
    @qk.c("activations_left") val activationsLeft: Int,
    @qk.c("progress") val progress: Int,
    @qk.c("last_started") val lastStarted: Long
)
