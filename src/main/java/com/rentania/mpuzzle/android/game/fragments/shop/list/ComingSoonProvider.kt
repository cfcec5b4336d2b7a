/*
 * Supplies the coming-soon shop entries to list for a given label.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import com.rentania.mpuzzle.android.game.fragments.shop.ComingSoonShopModel

interface ComingSoonProvider {
    fun getItems(label: String): List<ComingSoonShopModel>
}
