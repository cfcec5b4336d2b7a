/*
 * Operations the top bar fragment calls on its presenter: show or hide the missions, notifications
 * and bonus items, react to their clicks, and refresh the coins and level display.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface TopBarPresenter extends ViewAttachable<TopBarView> {
    void showMissionsIfAvailable();
    void hideMissions();
    void onMissionsClick();
    void showNotifications();
    void hideNotifications();
    void hideRenraLor();
    void onRenraLorClick();
    void onNotificationsClick();
    void onCoinsClick();
    void showRenraLor();
    void updateCoinsEnabled();
    void updateLevelCount();
    void onResume();
}
