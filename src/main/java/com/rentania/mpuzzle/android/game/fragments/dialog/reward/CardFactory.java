/*
 * Contract for producing one reward card on each generate call.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public interface CardFactory {
    RewardCard generate();
}
