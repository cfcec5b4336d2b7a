/*
 * Holds an optional pack to download, null unless one is given.
 */
package com.rentania.mpuzzle.android.billing

data class PurchaseInfo(
    val packToDownload: String? = null
)
