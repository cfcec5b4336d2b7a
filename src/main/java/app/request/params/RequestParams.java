/*
 * Works as a fluent builder. Each setter records one field through the base class's addGet or
 * addPost and returns this, so calls can be chained before build turns everything into an Android
 * Bundle.
 */
package app.request.params;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

/**
 * Parameters of the game-config and collect-event stats requests, on top of the default query
 * fields of BaseRequestParams: the store platform as a query field, the event stats, the group to
 * create, the puzzle ids and the full-sync flag as POST fields.
 */
public class RequestParams extends BaseRequestParams {

    public RequestParams setPlatformId(String platformId) {
        addGet("platform_id", platformId);
        return this;
    }

    /** The stats grouped by event group, as JSON. */
    public RequestParams setStatsJson(String statsJson) {
        addPost("stats", statsJson);
        return this;
    }

    public RequestParams setCount(int groupId) {
        addPost("count", groupId);
        return this;
    }

    public RequestParams setIds(List<String> puzzleIds) {
        // Ids are sent as one comma-separated string, so a, b, c becomes a,b,c; an empty list
        // gives an empty string.
        addPost("ids", TextUtils.join(",", puzzleIds));
        return this;
    }

    public RequestParams setFullSync(boolean fullSync) {
        // The flag is sent as the text 1 or 0, not true or false.
        addPost("full_sync", fullSync ? "1" : "0");
        return this;
    }

    public Bundle build() {
        return toBundle();
    }
}
