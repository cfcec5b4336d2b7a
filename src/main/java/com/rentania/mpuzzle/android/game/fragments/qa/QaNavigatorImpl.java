/*
 * Implements QaNavigator on top of AppNavigator for one host Fragment given at construction. Each
 * method forwards exactly one call, passing the host fragment or its child fragment manager where
 * the target needs it. The mapping follows the code rather than the method names: openMenu shuts
 * the navigator down, goBack opens the tutorial, openStore replaces a container and openRewards
 * shows the host as a page.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;

public class QaNavigatorImpl implements QaNavigator {

    private AppNavigator navigator;
    private Fragment fragment;

    public QaNavigatorImpl(Fragment fragment, AppNavigator navigator) {
        this.fragment = fragment;
        this.navigator = navigator;
    }

    @Override
    public void openMenu() {
        navigator.shutdown();
    }

    @Override
    public void openStageDialog(PopupState stage) {
        navigator.showCollectEventDialog(stage, fragment);
    }

    @Override
    public void showFragmentDialogs() {
        // The child fragment manager holds the fragments nested inside the host, not the
        // activity-level ones.
        navigator.popAllFragments(fragment.getChildFragmentManager());
    }

    @Override
    public void goBack() {
        navigator.openTutorial();
    }

    @Override
    public void openStore(int container) {
        // container arrives unchanged from QaPresenterImpl.setCollectEventLevel, which passes its
        // level argument here.
        navigator.replaceContainer(container, fragment);
    }

    @Override
    public void openRewards() {
        navigator.showFragmentAsPage(fragment);
    }

}
