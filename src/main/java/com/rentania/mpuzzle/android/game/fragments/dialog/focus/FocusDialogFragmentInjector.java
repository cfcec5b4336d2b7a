/*
 * Writes the given FocusPresenter into a FocusDialogFragment's presenter field, so an injector can
 * supply it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.focus;

public final class FocusDialogFragmentInjector {
    public static void injectPresenter(FocusDialogFragment fragment, FocusPresenter presenter) {
        fragment.presenter = presenter;
    }
}
