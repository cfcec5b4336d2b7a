/*
 * Writes the given presenter into the fragment's field; each call replaces the previous one.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins;

public final class NotEnoughCoinsDialogInjector {
    public static void injectPresenter(NotEnoughCoinsDialogFragment fragment, NotEnoughCoinsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
