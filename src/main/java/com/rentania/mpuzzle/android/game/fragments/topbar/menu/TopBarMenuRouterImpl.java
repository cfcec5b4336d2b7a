package com.rentania.mpuzzle.android.game.fragments.topbar.menu;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

public class TopBarMenuRouterImpl implements TopBarMenuRouter {

    private final TopBarMenuFragment fragment;
    private final AppNavigator navigation;
    private final MainActivity activity;

    public TopBarMenuRouterImpl(TopBarMenuFragment fragment, AppNavigator navigation, MainActivity activity) {
        this.fragment = fragment;
        this.navigation = navigation;
        this.activity = activity;
    }

    @Override
    public void close() {
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void openAbout() {
        close();
        navigation.openAbout();
    }

    /**
     * The player's own puzzles in the community feed.
     */
    @Override
    public void openAccount() {
        close();
        navigation.openProfileScreen();
    }

    /**
     * The questions and answers screen.
     */
    @Override
    public void openQa() {
        close();
        navigation.openTutorial();
    }

    /**
     * Back to the home screen unless it is already shown.
     */
    @Override
    public void openHome() {
        close();
        if (!activity.isDisplayedOnHomeScreen()) {
            navigation.openDetails(null);
        }
    }
}
