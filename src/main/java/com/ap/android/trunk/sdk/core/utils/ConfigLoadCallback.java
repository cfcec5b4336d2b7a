/*
 * Receives the outcome of one ConfigLoader.loadConfig request, and is called from within the api
 * response listener.
 */
package com.ap.android.trunk.sdk.core.utils;

/**
 * Result of one remote config load: onSuccess with the config type when a new config was stored,
 * onComplete when the stored one is still current, onFailure with the reason otherwise.
 */
public interface ConfigLoadCallback {
    void onComplete();

    void onSuccess(String configType);

    void onFailure(String errorMsg);
}
