/*
 * Response whose "rewards" array is read without a fixed element type.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RewardsResponse extends ApiResponse {

    @SerializedName("rewards")
    private List<Object> rewards;

    /**
     * Gson fills untyped elements with maps, lists, strings, doubles or booleans.
     */
    public List<Object> getRewards() {
        return rewards;
    }

}
