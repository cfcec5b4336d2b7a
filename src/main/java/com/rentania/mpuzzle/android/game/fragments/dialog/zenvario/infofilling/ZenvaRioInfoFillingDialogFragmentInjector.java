/*
 * Stores the info-filling presenter directly in the dialog fragment's field, bypassing the
 * fragment itself.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling;

public final class ZenvaRioInfoFillingDialogFragmentInjector {
  public static void setPresenter(ZenvaRioInfoFillingDialogFragment target,
      InfoFillingPresenter presenter) {
    target.presenter = presenter;
  }
}
