package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import com.rentania.mpuzzle.android.billing.ProductItemInfo

interface SubscriptionItemFactory {

    fun createItem(product: ProductItemInfo, saleType: SaleType?): SubscriptionItem
}
