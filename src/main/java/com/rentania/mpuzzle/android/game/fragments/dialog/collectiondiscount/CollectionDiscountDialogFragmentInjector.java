/*
 * Stores the presenter in the discount dialog fragment's field directly, so it can be supplied by
 * the caller.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount;

public final class CollectionDiscountDialogFragmentInjector {
  public static void setPresenter(CollectionDiscountDialogFragment target,
      CollectionDiscountPresenter presenter) {
    target.presenter = presenter;
  }
}
