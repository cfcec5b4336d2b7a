/*
 * Response carrying the "settings" object along with ApiResponse's error handling.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse extends ApiResponse {

    @SerializedName("settings")
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }
}
