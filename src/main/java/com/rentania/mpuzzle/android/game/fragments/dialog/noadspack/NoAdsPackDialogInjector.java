/*
 * Sets the dialog fragment's presenter field directly, replacing any presenter already set.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.noadspack;

public final class NoAdsPackDialogInjector {
    public static void injectPresenter(NoAdsPackDialogFragment fragment, NoAdsPackPresenter presenter) {
        fragment.presenter = presenter;
    }
}
