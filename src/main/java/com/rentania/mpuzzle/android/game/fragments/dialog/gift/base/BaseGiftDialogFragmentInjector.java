/*
 * Injects a gift presenter into a BaseGiftDialogFragment; the method's type parameter ties the
 * presenter type P to the fragment's own P, so a mismatched pair fails at compile time.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base;

public final class BaseGiftDialogFragmentInjector<P extends GiftPresenter<? extends GiftView>> {
  public static <P extends GiftPresenter<? extends GiftView>> void injectPresenter(BaseGiftDialogFragment<P> fragment,
      P presenter) {
    fragment.presenter = presenter;
  }
}
