/*
 * Implements close by asking the app navigator to open the settings menu, so closing the subscribe
 * dialog lands on settings.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

public class SubscribeRouterImpl implements SubscribeRouter {
    private AppNavigator navigator;

    public SubscribeRouterImpl(AppNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void close() {
        navigator.openSettingsMenu();
    }

}
