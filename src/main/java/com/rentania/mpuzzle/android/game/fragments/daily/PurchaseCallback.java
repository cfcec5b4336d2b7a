/*
 * Adapts the COINS_SPEND response to the purchase Single. onFailure passes the request on so the
 * unlock step runs, and onSuccess ends the chain with ExtraUnlockError.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import app.net.requests.Request;

import api.request.ResponseCallback;

import io.reactivex.SingleEmitter;

class PurchaseCallback implements ResponseCallback {
    final SingleEmitter emitter;

    PurchaseCallback(DailyUnlockRepositoryImpl repository, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Request result) {
        emitter.onError(new ExtraUnlockError());
    }

    @Override
    public void onFailure(Request result) {
        emitter.onSuccess(result);
    }
}
