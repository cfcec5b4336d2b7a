/*
 * Handles the pull config result: a failure goes straight to the listener, while a success is read
 * as a PlacementPayload, its real placement id is reported, and the sgsdk config is loaded under
 * the key slotId followed by placementId. This callback and the placement are passed on to
 * SgConfigCallback, which reads the listener, context, slot id and waitForLpId from here.
 */
package com.ap.x.sgad;

import android.content.Context;

import app.ads.AdPayload;
import app.ads.PlacementPayload;
import app.config.BasePullConfigHandler;
import app.config.SgsdkConfigHandler;

final class AdPullConfigCallback implements BasePullConfigHandler.PullConfigCallback {

    final ADListener listener;
    final Context context;
    final String slotId;
    final boolean waitForLpId;

    AdPullConfigCallback(ADListener listener, Context context, String slotId, boolean waitForLpId) {
        this.listener = listener;
        this.context = context;
        this.slotId = slotId;
        this.waitForLpId = waitForLpId;
    }

    @Override
    public void onFailure() {
        listener.failed(slotId, null, "no spull config found");
    }

    @Override
    public void onSuccess(AdPayload config) {
        final PlacementPayload placement = (PlacementPayload) config;
        if (listener != null) {
            listener.onRealPlacementID(placement.placementId);
        }
        (new SgsdkConfigHandler(context, slotId + placement.placementId, true, placement)).load(false, new SgConfigCallback(this, placement));
    }
}
