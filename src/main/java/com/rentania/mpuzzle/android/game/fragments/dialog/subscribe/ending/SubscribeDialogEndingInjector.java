/*
 * Sets the ending dialog fragment's presenter by writing its package-visible field directly.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.ending;

public final class SubscribeDialogEndingInjector {
    public static void injectPresenter(SubscribeDialogFragmentEnding fragment, SubscribeEndingPresenter presenter) {
        fragment.mPresenter = presenter;
    }
}
