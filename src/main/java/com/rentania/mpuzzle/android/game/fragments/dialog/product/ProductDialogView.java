/*
 * Callbacks through which the presenter shows the product, a discounted price or errors.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

public interface ProductDialogView {
    void updateDiscountPrice(String oldPrice, String newPrice);

    void initViews(BuyProductDialogModel viewModel);

    void onProductLoadingError();
}
