/*
 * Turns a text label into a fixed-size list of coming-soon shop models of the matching type.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import com.rentania.mpuzzle.android.game.fragments.shop.ComingSoonShopModel
import com.rentania.mpuzzle.android.game.fragments.shop.ComingSoonType

class ComingSoonProviderImpl() : ComingSoonProvider {
    companion object {
        private const val ITEMS_COUNT = 10

        private const val DISNEY_PARAM = "disney"
        private const val MARVEL_PARAM = "marvel"
    }

    /**
     * The match is exact and case-sensitive: "disney" maps to DISNEY, but "Disney" maps to null.
     */
    private fun parseType(param: String) = when (param) {
        DISNEY_PARAM -> ComingSoonType.DISNEY
        MARVEL_PARAM -> ComingSoonType.MARVEL
        else -> null
    }

    /**
     * A recognised label gives ITEMS_COUNT (10) equal models; an unrecognised label gives an empty
     * list rather than null.
     */
    override fun getItems(label: String): List<ComingSoonShopModel> {
        return parseType(label)
            ?.let { type ->
                (0 until ITEMS_COUNT).map { ComingSoonShopModel(type) }
            }
            .orEmpty()
    }
}
