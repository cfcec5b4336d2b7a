package app.user.model

/**
 * Uses an Array, so the generated equals and hashCode compare by reference.
 */
data class UserGameActions(
    @qk.c("user_game_actions") val gameActions: Array<UserGameAction>,
    @qk.c("type") val type: String
)
