/*
 * Carries out the menu's navigation. Every target first dismisses the menu dialog through close,
 * then asks the app navigator for a screen. Support is the only target built here, as a fragment
 * placement added to the back stack with the support fragment's tag as its label. Home checks the
 * activity first, so a home screen that is already shown is not opened again.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.support.SupportFragment;

import app.navigation.params.FragmentParams;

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
        // The isAdded check lets close run repeatedly once the dialog is gone.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the activity
        // has saved its state.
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
     * The support screen (mail to support with the logs).
     */
    @Override
    public void openSupport() {
        close();
        // Added to the back stack, so Back returns from the support page to the screen beneath it.
        navigation.placeFragment(new FragmentParams.FragmentParamsBuilder()
                .setFragmentClass(SupportFragment.class)
                .setAddToBackStack(true)
                .setBackLabel(BaseFragment.getFragmentTag(SupportFragment.class))
                .build());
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
