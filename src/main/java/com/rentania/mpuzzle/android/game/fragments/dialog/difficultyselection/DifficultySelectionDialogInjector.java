/*
 * Sets a DifficultySelectionDialog's presenter field from outside, so an injector can supply the
 * presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection;

public final class DifficultySelectionDialogInjector {
    public static void injectPresenter(DifficultySelectionDialog dialog, DifficultySelectionPresenter presenter) {
        dialog.presenter = presenter;
    }
}
