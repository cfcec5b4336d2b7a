/*
 * Checked exception carrying the Product it concerns; the constructor stores it as given, null
 * included, and getProduct returns it.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.entities.Product;

public class ProductException extends Exception {
    private Product mProduct;

    public ProductException(Product Product) {
        mProduct = Product;
    }

    public Product getProduct() {
        return mProduct;
    }
}
