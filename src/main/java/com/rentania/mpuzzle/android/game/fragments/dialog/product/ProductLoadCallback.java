/*
 * Result callback for loading a product: the loaded product or a failure.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.entities.Product;

public interface ProductLoadCallback {
    void onProductLoaded(Product product);
    void onLoadError();
}
