/*
 * Builds a SubscriptionItem from billing product details and an optional sale kind.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import com.rentania.mpuzzle.android.billing.ProductDetails

interface SubscriptionItemFactory {

    fun createItem(product: ProductDetails, saleType: SaleType?): SubscriptionItem
}
