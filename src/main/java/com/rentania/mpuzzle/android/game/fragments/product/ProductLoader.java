/*
 * Contract for loading a product by id asynchronously and for cancelling pending loads through
 * dispose.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductLoadCallback;

public interface ProductLoader
{
    void loadProduct(String productId, ProductLoadCallback callback);
    void dispose();
}
