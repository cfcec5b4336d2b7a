/*
 * Assigns the coins fragment's presenter field directly, without going through the fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins;

public final class BuyCoinsFragmentInjector {
  public static void setPresenter(BuyCoinsFragment target, BuyCoinsPresenter presenter) {
    target.presenter = presenter;
  }
}
