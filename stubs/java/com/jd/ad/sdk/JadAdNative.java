// Stand-in for the JD ad network SDK (com.jd.ad.sdk, "JadYun"; not served by any registry): no network
// requests; it serves a plain placeholder ad and reports load, render, exposure, click and close to the caller.
package com.jd.ad.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;

import java.util.Collections;

public class JadAdNative {
    private static final JadAdNative INSTANCE = new JadAdNative();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static JadAdNative getInstance() {
        return INSTANCE;
    }

    /** Delivers one placeholder feed ad (a title, a text, one empty image slot), or a failure without a slot. */
    public void loadFeedAd(Activity activity, final JadNativeSlot slot, final JadNativeAdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (slot == null || slot.getPlacementId() == null) {
                    callback.nativeAdDidFail(null, new JadError(-1, "no placement id"));
                    return;
                }
                JadMaterialData data = new JadMaterialData("Ad", "Placeholder ad", Collections.singletonList(""));
                callback.nativeAdDidLoad(new JadNativeAd(Collections.singletonList(data)));
            }
        });
    }
}
