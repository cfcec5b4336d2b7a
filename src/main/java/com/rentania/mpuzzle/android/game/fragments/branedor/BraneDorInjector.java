/*
 * Writes the given presenter into the fragment's presenter field, so the fragment uses whatever
 * instance is passed in.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

public final class BraneDorInjector {
    public static void injectPresenter(BraneDorDialogFragment fragment, BraneDorPresenter presenter) {
        fragment.mPresenter = presenter;
    }
}
