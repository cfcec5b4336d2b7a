// Stand-in for the JD ad network SDK (com.jd.ad.sdk, "JadYun"; not served by any registry): no network
// requests; it serves a plain placeholder ad and reports load, render, exposure, click and close to the caller.
package com.jd.ad.sdk.core.an;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class JadNativeAd {
    private final List<JadMaterialData> dataList;
    private ViewGroup container;

    public JadNativeAd(List<JadMaterialData> dataList) {
        this.dataList = dataList;
    }

    public List<JadMaterialData> getDataList() {
        return dataList;
    }

    /**
     * Reports the ad visible once the container is on screen, a click on any of the click views, and a
     * close on any of the close views.
     */
    public void registerNativeView(Activity activity, final ViewGroup container, List<View> clickViews,
                                   List<View> closeViews, final JadNativeAdInteractionListener listener) {
        this.container = container;
        final JadNativeAd ad = this;
        container.post(new Runnable() {
            @Override
            public void run() {
                if (container.isShown()) {
                    listener.nativeAdBecomeVisible(ad);
                }
            }
        });
        for (View v : clickViews == null ? Collections.<View>emptyList() : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.nativeAdDidClick(ad, view);
                }
            });
        }
        for (View v : closeViews == null ? Collections.<View>emptyList() : closeViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.nativeAdDidClose(ad, view);
                }
            });
        }
    }

    public void destroy() {
        container = null;
    }
}
