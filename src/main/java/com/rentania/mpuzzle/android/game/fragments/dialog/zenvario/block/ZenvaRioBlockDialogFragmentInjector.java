/*
 * Assigns the block dialog fragment's presenter field directly, so the presenter comes from
 * outside.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block;

public final class ZenvaRioBlockDialogFragmentInjector {
  public static void setPresenter(ZenvaRioBlockDialogFragment target,
      ZenvaRioBlockPresenter presenter) {
    target.presenter = presenter;
  }
}
