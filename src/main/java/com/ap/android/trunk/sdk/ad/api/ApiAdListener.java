/*
 * Callback contract for an API-served ad that pairs the load, show, click, close, complete, skip
 * and pause steps with a start notice and a result, most results carrying the AdInfo; ApiAdLoader
 * below calls onShow and onClickAd.
 */
package com.ap.android.trunk.sdk.ad.api;

import android.graphics.Bitmap;

public interface ApiAdListener {
     void onLoadStart();

    void onImageLoaded( AdInfo adInfo, Bitmap bitmap);

    void onLoadFail();

    void onImageFailed( AdInfo adInfo, Bitmap bitmap);

    void onShowStart();

    void onShow( AdInfo adInfo);

    void onClickStart();

    void onClickAd(AdInfo adInfo);

    void onCloseStart();

    void onClose(AdInfo adInfo);

    void onCompleteStart();

    void onComplete(AdInfo adInfo);

    void onSkipStart();

    void onSkip(AdInfo adInfo);

    void onPauseStart();

    void onPause( AdInfo adInfo);

    void onResume( AdInfo adInfo);
}
