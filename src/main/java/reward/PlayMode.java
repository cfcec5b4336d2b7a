/*
 * Origin of a rewarded action, carried in RewardInfo as its optional mode.
 */
package reward;

/**
 * Where the rewarded action was started from.
 */
public enum PlayMode {
    DAILY_BONUS,
    GAME_SCREEN_REWARD,
    PLAY_DAILY_PUZZLE,
    SOCIAL_PUZZLE,
    COINS_POPUP,
    UNKNOWN
}
