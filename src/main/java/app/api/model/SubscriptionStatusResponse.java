/*
 * Gson fills this subscription reply; absent keys read as false and 0.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

/**
 * Reply of api/user/subscription/get and /update: whether the user is subscribed and until when
 * (seconds since the epoch).
 */
public class SubscriptionStatusResponse extends ApiResponse {

    @SerializedName("is_subscribed")
    private boolean userSubs;
    @SerializedName("end_time")
    private long endTime;

    public boolean isUserSubs() {
        return userSubs;
    }

    public long getEndTimeMillis() {
        // Seconds to milliseconds: an end_time of 1500 gives 1500000, and 0 stays 0.
        return endTime * 1000L;
    }
}
