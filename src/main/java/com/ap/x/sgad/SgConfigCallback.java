/*
 * Handles the sgsdk config result for a load started by loadAD: a failure is reported with the
 * slot id held by the pull callback, and a success sends the ad request with an AdLoadCallback
 * built from that callback's listener, context, slot id and waitForLpId.
 */
package com.ap.x.sgad;

import app.ads.AdSlot;
import app.ads.PlacementPayload;
import app.config.SgsdkConfigHandler;

final class SgConfigCallback implements SgsdkConfigHandler.SgsdkConfigCallback {

    final AdPullConfigCallback pullCallback;
    final PlacementPayload placement;

    SgConfigCallback(AdPullConfigCallback pullCallback, PlacementPayload placement) {
        this.pullCallback = pullCallback;
        this.placement = placement;
    }

    @Override
    public void onFailure() {
        pullCallback.listener.failed(pullCallback.slotId, null, "no sgsdk config found");
    }

    @Override
    public void onSuccess(AdSlot config) {
        SgRequester.requestSgAd(pullCallback.context, placement, config, new AdLoadCallback(pullCallback.waitForLpId, pullCallback.context, placement, pullCallback.listener, pullCallback.slotId));
    }
}
