/*
 * Sets the dialog fragment's presenter field directly from the supplied presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria;

public final class SyvoRiaDialogFragmentInjector {
  public static void setPresenter(SyvoRiaDialogFragment target, SyvoRiaPresenter presenter) {
    target.presenter = presenter;
  }
}
