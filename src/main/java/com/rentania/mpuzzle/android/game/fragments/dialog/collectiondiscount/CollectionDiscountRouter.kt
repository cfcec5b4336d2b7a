/*
 * Navigation targets the discount presenter needs: the shop and an error display.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount

interface CollectionDiscountRouter {

    fun navigateToShop()

    fun showError(message: String)

}
