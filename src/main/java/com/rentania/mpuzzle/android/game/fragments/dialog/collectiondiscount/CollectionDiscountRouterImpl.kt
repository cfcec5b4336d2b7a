/*
 * Maps discount-dialog navigation onto AppNavigator. Shop requests open home, and errors open a
 * web view.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class CollectionDiscountRouterImpl(
    private val navigationListener: AppNavigator
) : CollectionDiscountRouter {

    override fun navigateToShop() {
        // The navigator's openHome opens the shop list.
        navigationListener.openHome()
    }

    override fun showError(message: String) {
        // The error text itself is passed as the web view argument.
        navigationListener.openWebView(message)
    }
}
