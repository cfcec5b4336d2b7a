/*
 * An exception whose message includes the product's string form.
 */
package com.rentania.mpuzzle.android.exceptions.product

import com.rentania.mpuzzle.android.entities.Product

class ProductGiftException(product: Product): Exception("Product $product can't be gift")
