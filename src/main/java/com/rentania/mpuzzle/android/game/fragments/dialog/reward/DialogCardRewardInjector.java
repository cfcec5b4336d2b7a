/*
 * Writes the reward dialog's two collaborators, its reward presenter and its collect-progress
 * presenter, straight into its fields. Each method sets one field, independently of the other.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress.CollectProgressPresenter;

public final class DialogCardRewardInjector {
    public static void injectPresenter(DialogCardReward instance, RewardContract presenter) {
        instance.mPresenter = presenter;
    }

    public static void injectCollectProgressPresenter(DialogCardReward instance, CollectProgressPresenter collectProgressPresenter) {
        instance.mCollectProgressPresenter = collectProgressPresenter;
    }
}
