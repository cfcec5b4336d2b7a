/*
 * Display operations the top bar presenter drives: showing or hiding each item and its attention
 * badge, enabling the coins control, and showing the level number with its progress.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

public interface TopBarView {
    void setMissionsVisibility(boolean visible);

    void setNotificationsVisibility(boolean visible);

    void setRenraLorVisibility(boolean visible);

    void setCompletedMissionsAttentionVisibility(boolean visible);

    void setUnreadNotificationsAttentionVisibility(boolean visible);

    void setCollectedRenraLorAttentionVisibility(boolean visible);

    void setCoinsEnabled(boolean enabled);

    void updateLevelCount(int lastOpenedLevel, float progress);
}
