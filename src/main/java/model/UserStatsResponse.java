/*
 * Gson maps the JSON user_stats object onto one UserStatistics, alongside the fields inherited
 * from ApiResponse.
 */
package model;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;
import com.rentania.mpuzzle.android.statistic.UserStatistics;

import com.google.gson.annotations.SerializedName;

public class UserStatsResponse extends ApiResponse {

    @SerializedName("user_stats")
    private UserStatistics userStats;

    public UserStatistics getUserStats() {
        return userStats;
    }
}
