/*
 * Bridges the CoinsManager.sync callback into the first Single of
 * DailyUnlockRepositoryImpl.buyExtraImage. onSuccess fails that Single with ExtraUnlockError.
 * onFailure reads the balance from an IntRequest and lets the chain continue only when it is 100
 * or more.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import com.rentania.mpuzzle.android.exceptions.NotEnoughCoinsException;

import app.net.requests.IntRequest;
import app.net.requests.Request;

import api.request.ResponseCallback;

import io.reactivex.SingleEmitter;

class CoinsCheckCallback implements ResponseCallback {
    final SingleEmitter emitter;

    CoinsCheckCallback(DailyUnlockRepositoryImpl repository, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Request result) {
            emitter.onError(new ExtraUnlockError());
    }

    @Override
    public void onFailure(Request result) {
        // Any other request type signals neither success nor error, so the Single stays pending.
        if (result instanceof IntRequest) {
            int currentBalance = ((IntRequest) result).getData().intValue();
            if (currentBalance >= 100) {
                emitter.onSuccess(result);
            } else {
                emitter.onError(new NotEnoughCoinsException());
            }
        }
    }
}
