/*
 * Hands a presenter to a fragment by writing the fragment's mPresenter field directly.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

public final class BelviBexPresenterInjector {

    public static void injectPresenter(BelviBexDialogFragment fragment, BelviBexPresenter presenter) {
        fragment.mPresenter = presenter;
    }
}
