/*
 * Writes the given presenter directly into the collect dialog's presenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.collect;

public final class RenraLorCollectInjector {
    public static void injectPresenter(RenraLorCollectDialog dialog, RenraLorCollectPresenter presenter) {
        dialog.presenter = presenter;
    }
}
