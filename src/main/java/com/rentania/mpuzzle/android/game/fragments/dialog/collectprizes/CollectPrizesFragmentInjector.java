/*
 * Assigns the prizes fragment's presenter field directly from the supplied presenter instance.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes;

public final class CollectPrizesFragmentInjector {
  public static void setPresenter(CollectPrizesFragment target, CollectPrizesPresenter presenter) {
    target.presenter = presenter;
  }
}
