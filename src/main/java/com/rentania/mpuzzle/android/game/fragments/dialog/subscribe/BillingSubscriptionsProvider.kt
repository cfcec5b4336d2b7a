/*
 * Each subscriber to the returned Single starts its own BillingSystem request, because the
 * listener is created inside Single.create. The listener turns onGetProducts into a success
 * carrying the product map and onGetError into a SubscriptionsRequestException.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Adapts the callback-based BillingSystem request to the Single result type.
 */
class BillingSubscriptionsProvider(
    val billingSystem: BillingSystem
) : SubscriptionsProvider {

    override fun loadSubscriptions(): Single<Map<String, ProductDetails>> {
        // Nothing is requested until something subscribes, and a second subscription sends a
        // second request rather than sharing the first result.
        return Single.create { emitter ->
            requestSubscriptions(emitter)
        }
    }

    private fun requestSubscriptions(emitter: SingleEmitter<Map<String, ProductDetails>>) {
        billingSystem.requestSubscriptionsAsync(
            object : BillingSystem.OnGetProductsListener {
                override fun onGetProducts(products: Map<String, ProductDetails>) {
                    emitter.onSuccess(products)
                }

                override fun onGetError() {
                    emitter.onError(
                        SubscriptionsRequestException()
                    )
                }
            }
        )
    }
}
