/*
 * Bridges the answer to a coins pack purchase request to an RxJava CompletableEmitter: onSuccess
 * ends it with a BuyForCoinsException and onFailure completes it, and the emitter is the only
 * state kept.
 */
package com.rentania.mpuzzle.android.user.coins;

import api.request.ResponseCallback;
import app.net.requests.Request;
import io.reactivex.CompletableEmitter;

class BuyForCoinsCallback implements ResponseCallback
{
    final CompletableEmitter emitter;

    BuyForCoinsCallback(CoinsManager coinsManager, CompletableEmitter emitter)
    {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Request response)
    {
        emitter.onError(new BuyForCoinsException());
    }

    @Override
    public void onFailure(Request response)
    {
        emitter.onComplete();
    }
}
