/*
 * Sends a list of tracking URLs one at a time, each after the previous request completes.
 * Placeholders in each URL are filled from the current time, optional touch coordinates and an
 * optional click ID.
 */
package com.ap.android.trunk.sdk.ad;

import com.ap.android.trunk.sdk.ad.utils.UserAgentGetRequest;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.List;

import app.network.ResponseListener;

public class RealTracker {

    /**
     * 上报的点击数据
     */
    public static class TouchInfo {
        public int width;
        public int height;
        public int upX;
        public int upY;
        public int downX;
        public int downY;

        /**
         * 构建触点坐标
         *
         * @param width 宽
         * @param height 高
         * @param upX 抬起X
         * @param upY 抬起Y
         * @param downX 点下X
         * @param downY 点下Y
         */
        public TouchInfo(int width, int height, int upX, int upY, int downX, int downY) {
            this.width = width;
            this.height = height;
            this.upX = upX;
            this.upY = upY;
            this.downX = downX;
            this.downY = downY;
        }
    }

    /**
     * 按照顺序依次上报地址，每个请求结束后再发送下一个
     *
     * @param urls 地址链接
     * @param touchInfo 点击坐标
     * @param clickId 点击ID
     */
    public static void doRealTrack(final List<String> urls, final TouchInfo touchInfo, final String clickId) {
        // A null or empty list ends the chain; this is also the normal exit once every URL has
        // been removed.
        if (urls == null || urls.size() == 0) {
            return;
        }

        // The regex "\\$TS" matches the literal text $TS. A template such as "t=$TS&w=__WIDTH__"
        // with width 720 becomes "t=<current millis>&w=720".
        String url = urls.get(0).replaceAll("\\$TS", "" + System.currentTimeMillis());
        // When touchInfo is null, the coordinate placeholders stay in the URL unreplaced, and the
        // same holds for __CLICK_ID__ when clickId is null.
        if (touchInfo != null) {
            url = url.replaceAll("__WIDTH__", String.valueOf(touchInfo.width));
            url = url.replaceAll("__HEIGHT__", String.valueOf(touchInfo.height));
            url = url.replaceAll("__DOWN_X__", String.valueOf(touchInfo.downX));
            url = url.replaceAll("__DOWN_Y__", String.valueOf(touchInfo.downY));
            url = url.replaceAll("__UP_X__", String.valueOf(touchInfo.upX));
            url = url.replaceAll("__UP_Y__", String.valueOf(touchInfo.upY));
        }
        if (clickId != null) {
            url = url.replaceAll("__CLICK_ID__", clickId);
        }

        LogUtils.v("APIADRealTracker", "doRealTrackStuff(): Url = " + url);
        // The next URL is sent only from onComplete. This keeps the requests sequential rather
        // than parallel.
        CoreUtils.sendRequest(APCore.getContext(), new UserAgentGetRequest(url, new ResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onComplete() {
                // Removing the head mutates the caller's list, so it must support remove(0). A
                // list that cannot, such as an unmodifiable one, throws here. After the removal,
                // the recursive call handles the next URL.
                urls.remove(0);
                doRealTrack(urls, touchInfo, clickId);
            }

            public void handleResponse(String response) {
            }
        }));
    }
}
