/*
 * The four kinds of reward card: coins, stars, video and points.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public enum CardType {
    COINS, STARS, VIDEO, POINTS
}
