/*
 * Passed to the billing system's product-details request; once that request finishes, it completes
 * the waiting Single with a new empty map.
 */
package com.rentania.mpuzzle.android.market.api;

import java.util.HashMap;
import java.util.Map;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.ProductDetails;

import io.reactivex.SingleEmitter;

class EmptyProductsCallback implements BillingSystem.OnFinishedListener {
    final SingleEmitter<Map<String, ProductDetails>> callback;

    EmptyProductsCallback(PurchaseManager manager, SingleEmitter<Map<String, ProductDetails>> callback) {
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        // The emitted map is always new and empty, so mapBillingPrices finds no entries and saves
        // an empty price list.
        callback.onSuccess(new HashMap<>());
    }
}
