package model;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;
import com.rentania.mpuzzle.android.statistic.UserStatistics;

import json.JsonField;

/**
 * API response whose "user_stats" JSON key fills userStats; absent key leaves it null.
 */
public class UserStatsResponse extends ApiResponse {

    @JsonField("user_stats")
    private UserStatistics userStats;

    public UserStatistics getUserStats() {
        return userStats;
    }
}
