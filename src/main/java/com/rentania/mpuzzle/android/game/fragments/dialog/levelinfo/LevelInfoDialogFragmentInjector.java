/*
 * Sets a LevelInfoDialogFragment's presenter to the given LevelInfoContract, so an injector can
 * supply it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

public final class LevelInfoDialogFragmentInjector {
    public static void injectPresenter(LevelInfoDialogFragment fragment, LevelInfoContract presenter) {
        fragment.presenter = presenter;
    }
}
