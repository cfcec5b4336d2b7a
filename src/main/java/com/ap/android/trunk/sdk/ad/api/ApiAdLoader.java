/*
 * Requests an API ad for one slot. load posts the slot id, a source tag and the caller's request
 * id to the configured API ad URL, and the response callback turns the returned JSON into an
 * ApiAd. The listener field is read only when a callback fires, so setListener also affects
 * requests already in flight. A filled ad reports a FILL tracking event before the listener hears
 * of it.
 */
package com.ap.android.trunk.sdk.ad.api;

import android.content.Context;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.Map;

import app.ads.util.AdConfig;
import app.network.ResponseListener;

public class ApiAdLoader {
    private Context context;
    private String slotId;
    private ApiAdListener listener;

    public ApiAdLoader(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    /**
     * Failure reaches the listener as onShow with a null ad; with no listener set it is dropped.
     */
    private void notifyFailed() {
        if (this.listener != null) {
            this.listener.onShow(null);
        }
    }

    private void notifyLoaded(ApiAd ad) {
        if (this.listener != null) {
            this.listener.onClickAd(ad);
        }
    }

    public void setListener(ApiAdListener listener) {
        this.listener = listener;
    }

    public void load(final String reqid) {
        LogUtils.i("APIADLoader", "api ad load, slotID:" + this.slotId + ", requestID : " + reqid);
        // The source value joins three parts with dashes, e.g. app id 123 and channel 7 give
        // "affiliate-123-7".
        Map<String, Object> params = CoreUtils.toMap(new String[]{"slot_id", "source", "request_id"}, new Object[]{this.slotId, String.format("%s-%s-%s", new Object[]{"affiliate", APCore.getAppId(), APCore.getChannelIdValue()}), reqid});
        CoreUtils.requestApi(this.context, AdConfig.getInstance(this.context).getApiAdUrl(), true, params, new ResponseListener() {
            @Override
            public void onSuccess(Object input) {
                handleResponse((String) input);
            }

            @Override
            public void onError(String error) {
                notifyFailed();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            public void handleResponse(String adjson) {
                ApiAd ad = ApiAd.create(context, adjson);
                // A null result from ApiAd.create and an ad that fails isValid are handled the
                // same way as a network error.
                if (ad == null || !ad.isValid()) {
                    notifyFailed();
                    return;
                }
                ad.reportEvent(AdTracking.EventType.FILL, null);
                notifyLoaded(ad);
                // The listener and slot id are attached only after notifyLoaded, so the load
                // callback sees the ad before either is set.
                ad.setAdListener(listener);
                ad.setSlotId(slotId);
            }
        });
    }
}
