/*
 * Checked exception declaring a ProductBundle field, with only the default constructor.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.entities.ProductBundle;

public class ProductBundleException extends Exception {
    private ProductBundle mProductBundle;
}
