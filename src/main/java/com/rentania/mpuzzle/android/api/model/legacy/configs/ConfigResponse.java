package com.rentania.mpuzzle.android.api.model.legacy.configs;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse extends ApiResponse {

    /**
     * Holds the nested object read from the "settings" key.
     */
    @SerializedName("settings")
    private Settings2 settings;

    public Settings2 getSettings() {
        return settings;
    }
}
