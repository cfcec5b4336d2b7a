/*
 * Describes one coin pack by an id and optional count, discount and price text, and sorts packs by
 * id string. Fixed ids mark the free pack and the full-application offer, while the count text
 * decides the most-popular and best-price labels.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

open class BankCoinsItem(
    val id: String,
    var count: String? = null,
    val discount: String? = null,
    val price: String? = null
) : Comparable<BankCoinsItem> {

    companion object {
        private val FREE_ID = "10free"
        private val MOST_POPULAR_ID = "5000"
        private val BEST_PRICE_ID = "100000"

        fun createFreeItem(): BankCoinsItem {
            return BankCoinsItem(FREE_ID)
        }
    }

    fun isFreeItem(): Boolean {
        return id == FREE_ID
    }

    fun isFullApplication(): Boolean {
        return id == "full_application"
    }

    fun isFree(): Boolean {
        return isFreeItem()
    }

    fun isSpecialOffer(): Boolean {
        return isFullApplication()
    }

    fun isMostPopular(): Boolean {
        // This is a substring test, so a count of "50000" also matches "5000".
        return count?.contains(MOST_POPULAR_ID) ?: false
    }

    fun isBestPrice(): Boolean {
        return count?.contains(BEST_PRICE_ID) ?: false
    }

    override fun compareTo(other: BankCoinsItem): Int {
        return id.compareTo(other.id)
    }
}
