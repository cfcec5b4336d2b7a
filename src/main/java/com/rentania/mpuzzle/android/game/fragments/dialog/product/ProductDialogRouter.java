/*
 * Navigation the product presenter delegates: opening the shop and affordability checks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.entities.Product;

public interface ProductDialogRouter {
    void openShop();
    void checkAffordability(Product product);
}
