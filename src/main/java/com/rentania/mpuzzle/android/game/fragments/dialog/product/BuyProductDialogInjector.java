/*
 * Injects the dialog presenter into the fragment by assigning its field directly.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

public final class BuyProductDialogInjector {
    public static void injectPresenter(BuyProductDialogFragment fragment, ProductDialogPresenter mDialogPresenter) {
        fragment.mDialogPresenter = mDialogPresenter;
    }
}
