/*
 * Callback pair for SDK start-up: one method for a finished start-up, the other for a failure,
 * carrying an APAdError that describes it.
 */
package com.ap.android.trunk.sdk.core.utils;

import com.ap.android.trunk.sdk.ad.utils.APAdError;

/**
 * Told once when the SDK has finished initialising, or why it could not.
 */
public interface SdkInitListener {
    void onSDKInitializeSuccess();

    void onSDKInitializeFail(APAdError error);
}
