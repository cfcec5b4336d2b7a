/*
 * Lets a component be bound to a shop list fragment, which may be null.
 */
package app.di.factories

import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment

interface ShopListListener {
    fun bind(fragment: ShopListFragment?)
}
