/*
 * Reports ad events to the backend through CoreUtils.requestApi. Each call builds one parameter
 * map and starts an asynchronous request. A failure is only logged, and the caller gets no result
 * or error back.
 */
package com.ap.android.trunk.sdk.ad.utils;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.ad.APBaseAD;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import app.network.ResponseListener;

public class ADEventReporter {

    @Keep
    public static void reportTickRequestEvent(String slotID, String placementID, String requestID) {
        // Shortcut for the request event, with the platform fixed to "tick" and the event fixed to
        // AD_EVENT_REQUEST.
        reportIndividualPlatformEvent("tick", slotID, placementID, APBaseAD.AdEvent.AD_EVENT_REQUEST, requestID);
    }

    public static void reportIndividualPlatformEvent(String platform, String slotID, String placementID, APBaseAD.AdEvent event, String requestID) {
        LogUtils.i("reportEvent", "[reportIndividualPlatformEvent] platform: " + platform + ", event: " + event + ", slotID: " + slotID + ", placementID: " + placementID + ", requestID:" + requestID);
        // The key and value arrays are parallel: key i is paired with value i, so reordering one
        // array without the other mislabels the fields. The timestamp is sent as a decimal string
        // of epoch milliseconds.
        CoreUtils.requestApi(APCore.getContext(), "api_1003", true, CoreUtils.toMap(new String[]{"slot_id", "placement_id", "event", "platform", "timestamp", "request_id"},
                new Object[]{slotID, placementID, event.getValue(), platform, "" + System.currentTimeMillis(), requestID}), new ResponseListener<String>() {
            @Override
            public void onError(String s) {
                LogUtils.i("reportEvent", "[reportEvent] ad event report failed, " + s);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                handleResult(result);
            }

            public void handleResult(String result) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
