/*
 * Events the level-up view sends its presenter: claim, a reward tap with its screen start point,
 * finish, and reward receipt.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import app.user.RewardValue;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface LevelUpContract extends ViewAttachable<LevelUpViewContract> {
    void onClaimClicked();

    void onRewardSelected(int startX, int startY);

    void onFinish();

    void onLevelRewardReceived(RewardValue reward);
}
