/*
 * Turns a list of analytics events into request parameters by serializing the whole list with one
 * shared Gson into a single JSON string under the "events" key; build then returns the resulting
 * bundle.
 */
package requests;

import android.os.Bundle;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import app.analytics.AnalyticsEvent;
import app.util.bundle.BundleParams;
import serialization.NotSerialized;

/**
 * Parameters of SEND_ANALYTICS_EVENT: the batch of events posted as one JSON array in "events",
 * without the fields marked NotSerialized.
 */
public class SendEventsRequest extends BundleParams {

    /**
     * Built once and reused for every request instead of per constructor call.
     */
    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getAnnotation(NotSerialized.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> type) {
                    // No type is excluded as a whole; only annotated fields are dropped.
                    return false;
                }
            })
            .create();

    public SendEventsRequest(List<AnalyticsEvent> events) {
        // An empty list is sent as "[]".
        addPost("events", GSON.toJson(events));
    }

    public Bundle build() {
        return toBundle();
    }
}
