/*
 * Kind of reward granted, carried in RewardInfo as its type.
 */
package reward;

/**
 * What a rewarded video (or a level-up reward) is for: starting a puzzle, coins, a bonus card or a
 * pack.
 */
public enum PlayAction {
    PLAY,
    COINS,
    BONUS_CARD,
    PACK
}
