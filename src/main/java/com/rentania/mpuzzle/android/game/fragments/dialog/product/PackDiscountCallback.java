package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.billing.BillingSystem;

import io.reactivex.SingleEmitter;

// Fails the pending discount request when the billing lookup reports an error.
class PackDiscountCallback implements BillingSystem.OnProductCallback {
    final SingleEmitter emitter;

    PackDiscountCallback(BuyProductPresenter buyProductPresenter, SingleEmitter e) {
        this.emitter = e;
    }

    @Override
    public void onResult(String error) {
        // Any reported result is turned into an error on the emitter, so the discount stream fails
        // and onDiscountError runs.
        emitter.onError(new Exception("onGetProductError " + error));
    }
}
