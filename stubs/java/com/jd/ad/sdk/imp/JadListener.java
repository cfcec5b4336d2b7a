// Stand-in for the JD ad network SDK (com.jd.ad.sdk, "JadYun"; not served by any registry): no network
// requests; it serves a plain placeholder ad and reports load, render, exposure, click and close to the caller.
package com.jd.ad.sdk.imp;

import android.view.View;

public interface JadListener {
    void onAdLoadSuccess();

    void onAdLoadFailed(int code, String error);

    void onAdRenderSuccess(View view);

    void onAdRenderFailed(int code, String error);

    void onAdExposure();

    void onAdClicked();

    void onAdDismissed();
}
