/*
 * Navigation actions that QaPresenterImpl triggers, so the presenter holds no Fragment or
 * AppNavigator reference of its own.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;

public interface QaNavigator {
    void showFragmentDialogs();

    void openMenu();

    void openStageDialog(PopupState stage);

    void goBack();

    void openStore(int container);

    void openRewards();
}
