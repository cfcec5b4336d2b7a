/*
 * Creates the shop menu pieces in dependency order. First a MenuDataSource from a DataController,
 * then a ShopRouter from an AppNavigator, and finally a presenter from those two. Every call
 * returns a new object.
 */
package app.navigation.providers

import data.DataController
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.shop.menu.MenuNavigationHandler
import app.shop.menu.MenuDataSource
import app.shop.menu.MenuDataSourceImpl
import app.shop.menu.ShopMenuPresenter
import app.shop.menu.ShopMenuView
import app.shop.menu.ShopRouter

class ShopMenuModule {

    fun createShopMenuPresenter(
        shopMenuRepository: MenuDataSource,
        shopMenuRouter: ShopRouter
    ): ShopMenuView {
        // The presenter is handed back typed as ShopMenuView.
        return ShopMenuPresenter(shopMenuRepository, shopMenuRouter)
    }

    fun createShopMenuRepository(
        controller: DataController
    ): MenuDataSource {
        return MenuDataSourceImpl(controller)
    }

    fun createShopMenuRouter(
        navigationListener: AppNavigator
    ): ShopRouter {
        // The router is a MenuNavigationHandler wrapping the navigator.
        return MenuNavigationHandler(navigationListener)
    }
}
