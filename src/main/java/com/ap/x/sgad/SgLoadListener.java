/*
 * Handles the sgsdk config for a load that already has its pull config: on success it requests the
 * ad and delivers the AD from AdFactory with no lpID and null slot and placement ids. Unlike
 * AdLoadCallback it skips isValid, so any parsed AD, video ads included, is delivered. A null
 * listener drops every result.
 */
package com.ap.x.sgad;

import android.content.Context;

import app.ads.AdPayload;
import app.ads.AdSlot;
import app.config.SgsdkConfigHandler;

public final class SgLoadListener implements SgsdkConfigHandler.SgsdkConfigCallback {

    final Context context;
    final AdPayload pullConfig;
    final ADListener listener;

    public SgLoadListener(Context context, AdPayload pullConfig, ADListener listener) {
        this.context = context;
        this.pullConfig = pullConfig;
        this.listener = listener;
    }


    @Override
    public void onFailure() {
        if (null != listener) {
            listener.failed(null, null, "no sgsdk config found");
        }
    }

    @Override
    public void onSuccess(AdSlot config) {

        SgRequester.requestSgAd(context, pullConfig, config, new SgRequester.RequestCallback() {

            @Override
            public void onSuccess(String response) {
                // No lpID here: a null ad is reported as a failure.
                ADLoader.AD ad = new ADLoader.AD.AdFactory().create(response, null, pullConfig);
                if (null != listener) {
                    if (null == ad) {
                        // Returning here keeps success from also being sent for a null AD.
                        listener.failed(null, null, "load ad failed");
                        return;
                    }
                    listener.success(null, null, ad);
                }
            }

            @Override
            public void onFailure() {
                if (null != listener) {
                    listener.failed(null, null, "load ad failed");
                }
            }
        });
    }
}
