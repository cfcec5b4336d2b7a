// Stand-in for the JD ad network SDK (com.jd.ad.sdk, "JadYun"; not served by any registry): no network
// requests; it serves a plain placeholder ad and reports load, render, exposure, click and close to the caller.
package com.jd.ad.sdk.core.an;

import com.jd.ad.sdk.model.error.JadError;

public interface JadNativeAdCallback {
    void nativeAdDidLoad(JadNativeAd nativeAd);

    void nativeAdDidFail(JadNativeAd nativeAd, JadError error);
}
