/*
 * Retrofit GET on a path relative to the base URL; map entries become query parameters, and the
 * parsed GameConfigResponse arrives as a Single.
 */
package com.rentania.mpuzzle.android.api.services;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import io.reactivex.Single;

import app.model.config.GameConfigResponse;

public interface MissionsConfigsApi {

    @GET("api/missions_configs/")
    Single<GameConfigResponse> getMissionsConfigs(@QueryMap Map<String, Object> config);
}
