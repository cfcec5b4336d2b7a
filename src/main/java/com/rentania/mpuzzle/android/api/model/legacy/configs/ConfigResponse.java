package com.rentania.mpuzzle.android.api.model.legacy.configs;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

import qk.c;

public class ConfigResponse extends ApiResponse {

    /**
     * Holds the nested object read from the "settings" key.
     */
    @c("settings")
    private Settings2 settings;

    public Settings2 getSettings() {
        return settings;
    }
}
