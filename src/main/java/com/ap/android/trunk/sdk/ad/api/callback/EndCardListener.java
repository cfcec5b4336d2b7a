package com.ap.android.trunk.sdk.ad.api.callback;

/**
 * Told when the user starts the app download from an ad's end card.
 */
public interface EndCardListener {
    void onDownloadStarted();
}
