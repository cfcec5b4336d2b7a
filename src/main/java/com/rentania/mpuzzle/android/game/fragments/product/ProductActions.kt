/*
 * Product screen actions: changing favorites, opening the coin shop, and opening a location or
 * product.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import analytics.Location2

interface ProductActions {
    fun removeFromFavorites()
    fun showCoinsShop()
    fun addToFavorites()
    fun openLocation(location: Location2)
    fun openProduct(productCode: String)
}
