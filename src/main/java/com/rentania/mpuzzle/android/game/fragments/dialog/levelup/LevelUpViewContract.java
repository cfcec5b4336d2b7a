/*
 * View side of the level-up dialog: set up with the level and its reward, then close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

import app.level.LevelReward;

public interface LevelUpViewContract {
    void init(int level, LevelReward levelReward);
    void close();
}
