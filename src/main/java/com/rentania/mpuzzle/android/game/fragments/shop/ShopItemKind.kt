/*
 * Shop item kind, parsed from its string form, either "subscription" or "product".
 */
package com.rentania.mpuzzle.android.game.fragments.shop

enum class ShopItemKind(private val mValue: String) {
    Subscription("subscription"),
    Product("product");

    companion object {
        /**
         * The match is exact and case-sensitive, so any other string, including "Product", yields
         * null.
         */
        fun fromValue(value: String): ShopItemKind? = values().firstOrNull { it.mValue == value }
    }
}
