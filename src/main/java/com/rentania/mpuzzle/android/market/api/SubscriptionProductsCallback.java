/*
 * Bridges a request-queue response into an RxJava Single of subscription product keys. A call to
 * onSuccess ends the Single with SubscriptionProductsRequestException. A call to onFailure emits
 * the StringListRequest's data as the result.
 */
package com.rentania.mpuzzle.android.market.api;

import java.util.List;

import api.request.ResponseCallback;

import app.net.requests.Request;
import app.net.requests.StringListRequest;

import io.reactivex.SingleEmitter;

class SubscriptionProductsCallback implements ResponseCallback {
    final SingleEmitter<List<String>> callback;

    SubscriptionProductsCallback(PurchaseManager manager, SingleEmitter<List<String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Request request) {
        // The isDisposed() check means the error is only sent when isDisposed() returns false.
        if (!callback.isDisposed()) {
            callback.onError(new SubscriptionProductsRequestException());
        }
    }

    @Override
    public void onFailure(Request request) {
        // Other request types leave the emitter unsignalled, so the Single neither succeeds nor
        // fails from this call.
        if (request instanceof StringListRequest) {
            callback.onSuccess(((StringListRequest) request).getData());
        }
    }
}
