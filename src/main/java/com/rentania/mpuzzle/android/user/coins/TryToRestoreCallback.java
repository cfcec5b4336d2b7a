/*
 * Bridges the answer to a pack restore request to an RxJava CompletableEmitter: onSuccess ends it
 * with a TryToRestoreException and onFailure completes it, and the emitter is the only state kept.
 */
package com.rentania.mpuzzle.android.user.coins;

import api.request.ResponseCallback;
import app.net.requests.Request;
import io.reactivex.CompletableEmitter;

class TryToRestoreCallback implements ResponseCallback
{
    final CompletableEmitter emitter;

    TryToRestoreCallback(CoinsManager coinsManager, CompletableEmitter emitter)
    {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Request response)
    {
        emitter.onError(new TryToRestoreException());
    }

    @Override
    public void onFailure(Request response)
    {
        emitter.onComplete();
    }
}
