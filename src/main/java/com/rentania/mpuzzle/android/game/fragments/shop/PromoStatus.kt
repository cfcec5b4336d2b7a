/*
 * Promo subscription status, parsed from its string form.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

enum class PromoStatus(private val mValue: String) {
    Ok("ok"),
    Spent("spent");

    companion object {
        /**
         * The match is exact and case-sensitive: "ok" gives Ok, while "OK" or any unknown string
         * gives null.
         */
        fun fromValue(value: String): PromoStatus? = PromoStatus.values().firstOrNull { it.mValue == value }
    }
}
