/*
 * Copies the id, price, introductory price and introductory cycle count from ProductDetails into a
 * new SubscriptionItem, and passes the given sale kind through unchanged, including null.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import com.rentania.mpuzzle.android.billing.ProductDetails

class SubscriptionItemFactoryImpl : SubscriptionItemFactory {

    override fun createItem(product: ProductDetails, saleType: SaleType?): SubscriptionItem {
        return SubscriptionItem(
            product.id,
            product.price,
            product.introductoryPrice,
            product.introductoryPriceCycles,
            saleType
        )
    }

}
