/*
 * Declares one method that supplies dependencies to a ShopMenuFragment.
 */
package app.navigation.providers

import com.rentania.mpuzzle.android.game.fragments.shop.menu.ShopMenuFragment

interface ShopMenuInjector {

    fun injectShopMenuFragment(shopMenuFragment: ShopMenuFragment)

}
