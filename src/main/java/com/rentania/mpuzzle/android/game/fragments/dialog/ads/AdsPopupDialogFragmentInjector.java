/*
 * Sets the popup fragment's presenter field directly from outside the fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads;

public final class AdsPopupDialogFragmentInjector {
  public static void setPresenter(AdsPopupDialogFragment target, AdsPopupPresenter presenter) {
    target.presenter = presenter;
  }
}
