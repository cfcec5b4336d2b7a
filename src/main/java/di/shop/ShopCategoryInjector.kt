/*
 * Declares the one injection point for a ShopCategoryFragment's dependencies.
 */
package di.shop

import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment

interface ShopCategoryInjector {
    fun inject(fragment: ShopCategoryFragment)
}
