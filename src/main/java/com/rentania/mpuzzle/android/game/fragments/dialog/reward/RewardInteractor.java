/*
 * Callbacks for starting the reward flow and for receiving the card it produces.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public interface RewardInteractor {

    void onRewardReceived(RewardCard rewardCard);

    void startRewarding();
}
