/*
 * Records SDK events for later sending. init keeps the application context and logs how many
 * events the track store already holds. track turns one event into a TrackRecord and adds it to
 * the store. Calls made before init must pass their own context, or their events are dropped.
 */
package com.ap.android.trunk.sdk.core.track;

import android.content.Context;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

import org.json.JSONObject;

import java.util.Map;

import track.TrackRecord;
import track.TrackStore;

/**
 * The SDK's event tracking: each event is kept in the track store (type as domain, id as code, the
 * params as JSON payload, the time of the event) until it is sent.
 */
public class APTrack {
    private static final String TAG = "APTrack";
    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
            LogUtils.i(TAG, "track init, stored events: " + TrackStore.load(appContext).size());
        }
    }

    public static void track(Context context, String type, int id, Map<String, Object> params, long occurTime) {
        // Falls back to the context kept by init; with neither, the event is discarded without any
        // log.
        Context ctx = context != null ? context : appContext;
        if (ctx == null) {
            return;
        }
        TrackRecord record = new TrackRecord();
        record.setDomain(type);
        record.setCode(String.valueOf(id));
        record.setPayload(params == null ? "{}" : new JSONObject(params).toString());
        record.setTimestamp(String.valueOf(occurTime));
        TrackStore.add(ctx, record);
    }
}
