/*
 * An exception whose message includes the given product code.
 */
package com.rentania.mpuzzle.android.exceptions.product

class ProductNotFoundException(productCode: String) : Exception("Product $productCode not found")
