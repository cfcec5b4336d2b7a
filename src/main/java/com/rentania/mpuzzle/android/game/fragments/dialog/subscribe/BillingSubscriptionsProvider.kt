package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductItemInfo
import ym.w_2
import ym.x_2

/**
 * Adapts the callback-based BillingSystem request to the w_2 result type.
 */
class BillingSubscriptionsProvider(
    val billingSystem: BillingSystem
) : SubscriptionsProvider {

    override fun loadSubscriptions(): w_2<Map<String, ProductItemInfo>> {
        return w_2.e { emitter ->
            requestSubscriptions(emitter)
        }
    }

    private fun requestSubscriptions(emitter: x_2<Map<String, ProductItemInfo>>) {
        billingSystem.requestSubscriptionsAsync(
            object : BillingSystem.OnGetProductsListener {
                // A billing failure is passed on as SubscriptionsRequestException, so callers can
                // tell it apart from other errors.
                override fun onGetError() {
                    emitter.a(
                        SubscriptionsRequestException()
                    )
                }
            }
        )
    }
}
