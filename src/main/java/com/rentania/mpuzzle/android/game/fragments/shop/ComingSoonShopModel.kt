/*
 * A shop list entry of the COMING_SOON kind, identified only by its ComingSoonType.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

class ComingSoonShopModel(
    private val comingSoonType: ComingSoonType
) : ShopItem(
    ShopItem.ItemType.COMING_SOON
) {
    /**
     * Equality and hash use only the type, so any two models with the same ComingSoonType are
     * equal, including the ten that ComingSoonProviderImpl builds for one label.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComingSoonShopModel) return false

        return comingSoonType == other.comingSoonType
    }

    override fun hashCode(): Int {
        return comingSoonType.hashCode()
    }

    override fun toString(): String {
        return "ComingSoonShopModel(comingSoonType=$comingSoonType)"
    }
}
