/*
 * Sets the dialog's presenter field directly, which works only because both classes are in this
 * package.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

public final class PuzzlesInPackDialogInjector {
    public static void injectPresenter(PuzzlesInPackDialog dialog,
                                       PuzzlesInPackPresenter presenter) {
        dialog.mPresenter = presenter;
    }
}
