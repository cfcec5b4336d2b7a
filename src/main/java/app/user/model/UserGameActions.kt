/*
 * Gson model holding an array of game actions and a type string.
 */
package app.user.model

data class UserGameActions(
    @com.google.gson.annotations.SerializedName("user_game_actions") val gameActions: Array<UserGameAction>,
    @com.google.gson.annotations.SerializedName("type") val type: String
)
