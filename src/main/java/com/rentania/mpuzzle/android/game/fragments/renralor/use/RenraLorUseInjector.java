/*
 * Sets the use dialog's presenter field directly to the given presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.use;

public final class RenraLorUseInjector {
    public static void injectPresenter(RenraLorUseDialog dialog, RenraLorUsePresenter presenter) {
        dialog.presenter = presenter;
    }
}
