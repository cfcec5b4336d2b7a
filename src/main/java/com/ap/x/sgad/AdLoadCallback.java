/*
 * Takes the ad request's answer and then asks api_7005, sending that answer and the placement's
 * outData, for ad data and an lpID. Without waitForLpId the first answer is parsed and delivered
 * at once, and the lpID is later stored on that same AD; with waitForLpId nothing is delivered
 * until the push call ends, and then the ad data it returned (or the first answer if it failed) is
 * parsed together with the lpID. The fields response, lpId and ad carry state from onSuccess into
 * the push callbacks.
 */
package com.ap.x.sgad;

import android.content.Context;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import app.ads.PlacementPayload;
import app.push.PushCallback;
import app.push.PushHandler;

import org.json.JSONObject;

final class AdLoadCallback implements SgRequester.RequestCallback {

    final boolean waitForLpId;
    final Context context;
    final PlacementPayload placement;
    final ADListener listener;
    final String slotId;
    String response;
    String lpId;
    ADLoader.AD ad;

    AdLoadCallback(final boolean waitForLpId, final Context context, final PlacementPayload placement, final ADListener listener, final String slotId) {
        this.waitForLpId = waitForLpId;
        this.context = context;
        this.placement = placement;
        this.listener = listener;
        this.slotId = slotId;
    }

    /**
     * Success is reported only for a non-null AD that passes isValid; the AD is returned either
     * way, so the caller may hold an AD the listener was told failed.
     */
    final ADLoader.AD parseAd(String response, String lpID) {
        ADLoader.AD ad = new ADLoader.AD.AdFactory().create(response, lpID, placement);
        if (ad != null && ad.isValid()) {
            listener.success(slotId, null, ad);
        } else {
            listener.failed(slotId, null, "parse ad failed");
        }
        return ad;
    }

    @Override
    public void onSuccess(String response) {
        this.response = response;
        if (!waitForLpId) {
            this.ad = parseAd(response, this.lpId);
        }
        CoreUtils.requestApi(context, "api_7005", true, CoreUtils.toMap(new String[]{"ad_data", "out_data"}, new Object[]{response, placement.outData}), new PushHandler(new PushCallback() {
            private void finish() {
                if (waitForLpId) {
                    // When push fails in waiting mode, this.response is still the ad request's
                    // answer, so that ad is delivered without an lpID.
                    ad = parseAd(AdLoadCallback.this.response, lpId);
                } else {
                    if (ad != null) {
                        ad.setLPID(lpId);
                    }
                }
            }

            @Override
            public void onFailure() {
                finish();
            }

            @Override
            public void onSuccess(String adData, String req) {
                // Replacing response here makes waiting mode parse the ad data returned by the
                // push call rather than the first answer.
                AdLoadCallback.this.response = adData;
                try {
                    JSONObject jsonObject = new JSONObject(req);
                    // A missing lp_id gives "", while a req that is not JSON leaves lpId
                    // unchanged, which is null unless set before.
                    lpId = jsonObject.optString("lp_id", "");
                    LogUtils.i("ADLoader", "lpID is: " + lpId);
                } catch (Exception ignore) {
                }

                finish();
            }
        }));
    }

    @Override
    public void onFailure() {
        listener.failed(slotId, null, "request failed");
    }
}
