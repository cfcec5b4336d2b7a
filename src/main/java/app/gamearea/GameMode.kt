/*
 * Game states: a round in progress, or a finished round.
 */
package app.gamearea

enum class GameMode {
    GAME,
    GAME_FINISHED,
}
