/*
 * Takes the popup's two button taps; it is attached to, and detached from, a GuessCardView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface GuessCardPresenter extends ViewAttachable<GuessCardView> {

    void onChoosePresentClick();

    void onSkipClick();
}
