/*
 * Sets a LevelUpDialogFragment's mLevelUpDialogPresenter field to the given LevelUpContract, for
 * injection.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelup;

public final class LevelUpDialogFragmentInjector {
    public static void injectPresenter(LevelUpDialogFragment fragment, LevelUpContract mLevelUpDialogPresenter) {
        fragment.mLevelUpDialogPresenter = mLevelUpDialogPresenter;
    }
}
