/*
 * Dialog actions a presenter handles, on top of the view attaching inherited from ViewAttachable.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface ProductDialogPresenter extends ViewAttachable<ProductDialogView> {
    void updatePurchaseOffer();

    void openShop();

    void buyProduct();

    void loadProduct(String category);
}
