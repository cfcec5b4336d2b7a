/*
 * Pairs a purchased product's id with its purchase time.
 */
package com.rentania.mpuzzle.android.billing

data class PurchaseHistoryItem(
    val productId: String,
    val purchaseTime: Long
)
