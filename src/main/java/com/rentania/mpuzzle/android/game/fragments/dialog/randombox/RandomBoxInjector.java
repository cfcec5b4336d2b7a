/*
 * Hands a presenter to a DialogRandomBox by writing it directly into the dialog's mPresenter
 * field.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

public final class RandomBoxInjector {

    public static void injectPresenter(DialogRandomBox box, RandomBoxPresenter presenter) {
        box.mPresenter = presenter;
    }
}
