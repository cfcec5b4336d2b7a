/*
 * Holds one subscription's id, prices and sale kind; only id can be reassigned, and sale may be
 * null.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import java.io.Serializable

data class SubscriptionItem(
    var id: String,
    val price: String,
    val introductoryPrice: String?,
    val introductoryPriceCycles: Int,
    val sale: SaleType?
) : Serializable
