/*
 * Assigns the given presenter straight into the choose-game dialog's presenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.choosegame;

public final class RenraLorChooseGameInjector {
    public static void injectPresenter(RenraLorChooseGameDialog dialog, RenraLorChooseGamePresenter presenter) {
        dialog.presenter = presenter;
    }
}
