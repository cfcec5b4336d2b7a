/*
 * Carries out product screen actions by passing each one to a navigation collaborator. Favorites
 * changes open a web view at a URL read from string resources. Locations open as store items, and
 * product codes open as categories by name.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import analytics.Location2
import com.rentania.mpuzzle.android.NavigationActions
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class ProductActionsImpl(
    private val coinsRouter: NavigationActions,
    private val navigationListener: AppNavigator
) : ProductActions {

    override fun removeFromFavorites() {
        val url = ResourceUtils.getInstance().getString(R.string.remove_from_favorites)
        navigationListener.openWebView(url)
    }

    override fun showCoinsShop() {
        coinsRouter.onBack()
    }

    override fun addToFavorites() {
        val url = ResourceUtils.getInstance().getString(R.string.add_to_favoretes)
        navigationListener.openWebView(url)
    }

    override fun openLocation(location: Location2) {
        navigationListener.openStoreItem(location)
    }

    /**
     * The product code is passed unchanged as the category name.
     */
    override fun openProduct(productCode: String) {
        navigationListener.openCategoryByName(productCode)
    }
}
