/*
 * Supplies subscription product details asynchronously, as a single result or an error.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import com.rentania.mpuzzle.android.billing.ProductDetails
import io.reactivex.Single

interface SubscriptionsProvider {
    //map<id, details>
    fun loadSubscriptions(): Single<Map<String, ProductDetails>>
}
