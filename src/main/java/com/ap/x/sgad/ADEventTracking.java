package com.ap.x.sgad;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import app.ads.AdPayload;
import app.network.ResponseListener;

/**
 * 广告跟踪类
 * 用于SDK用户上报广告点击、下载、展示等事件
 */
@SuppressWarnings("WeakerAccess")
@Keep
public final class ADEventTracking {

    private static final String TAG = "ADEventTracking";

    String clickTracking;
    String impressionTracking;

    String deeplinkTracking;

    String downloadStartTracking;
    String downloadSuccessTracking;
    String installStartTracking;
    String installSuccessTracking;

    String videoStartTracking;
    String videoEndTracking;

    AdPayload pullConfig;

    /**
     * Sends urls one at a time: the next request starts only in onComplete of the previous one, so
     * reports go out in array order. A null or empty array, or a null url (a field already
     * cleared), sends nothing.
     */
    private void doTrack(final String... urls) {
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return;
        }

        // Common device and config parameters are added to every tracking URL, so pullConfig must
        // be set before any track call.
        CoreUtils.volleyGetUrl(APCore.getContext(), UrlUtils.appendParams(urls[0], UrlUtils.addCommonParams(APCore.getContext(), null, pullConfig)), new ResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onComplete() {
                LogUtils.i(TAG, "track: " + urls[0]);
                // 依次上报剩余的地址
                if (urls.length > 1) {
                    String[] buffer = new String[urls.length - 1];
                    for (int i = 1; i < urls.length; i++) {
                        buffer[i - 1] = urls[i];
                    }
                    doTrack(buffer);
                }
            }
        });
    }

    /**
     * 上报广告点击、deep link点击
     *
     * @param hasDeeplink 是否有 deep link
     */
    public final void trackClick(boolean hasDeeplink) {
        doTrack(clickTracking);
        // Clearing the field makes each event report at most once; a second call finds a null url
        // and sends nothing.
        clickTracking = null;
        if (hasDeeplink) {
            // The deep link report is sent only when the caller says the ad has one, and only
            // once.
            doTrack(deeplinkTracking);
            deeplinkTracking = null;
        }
    }

    /**
     * 开始下载安装类广告
     */
    public final void trackDownloadStart() {
        doTrack(downloadStartTracking);
        downloadStartTracking = null;
    }

    /**
     * 下载安装类广告下载完成
     */
    public final void trackDownloadSuccess() {
        doTrack(downloadSuccessTracking);
        downloadSuccessTracking = null;
    }

    /**
     * 上报广告展示
     */
    public final void trackImpression() {
        doTrack(impressionTracking);
        impressionTracking = null;
    }

    /**
     * 下载安装类广告开始安装
     */
    public final void trackInstallStart() {
        doTrack(installStartTracking);
        installStartTracking = null;
    }


    /**
     * 下载安装类广告安装成功
     */
    public final void trackInstallSuccess() {
        doTrack(installSuccessTracking);
        installSuccessTracking = null;
    }

    /**
     * 视频广告播放完毕
     */
    public final void trackVideoEnd() {
        if (videoEndTracking == null) return;
        // Video tracking fields may hold several urls joined by '|'; for example "a|b" reports a
        // and then b.
        String[] cln = videoEndTracking.split("\\|");
        doTrack(cln);
        videoEndTracking = null;
    }

    /**
     * 视频广告开始播放
     */
    public final void trackVideoStart() {
        // Nothing is sent when the ad had no video start urls.
        if (videoStartTracking == null) return;
        String[] sus = videoStartTracking.split("\\|");
        doTrack(sus);
        videoStartTracking = null;
    }

}
