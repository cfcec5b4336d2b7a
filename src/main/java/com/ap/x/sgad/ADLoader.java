/*
 * Starts an ad load by asking SpullConfigHandler for the slot's pull config and handing the result
 * to AdPullConfigCallback, which chains through SgConfigCallback and AdLoadCallback until the
 * listener gets an AD or a failure. AD turns the ad JSON into display fields plus an
 * ADEventTracking that holds the report urls. lpIDs are kept apart from the AD, in a static map
 * keyed by each AD's random uuid, so getLpID returns a value set by setLPID after the AD was
 * delivered. AdFactory is the entry point: it parses, stores the lpID and gives the tracking
 * object the pull config it needs to add common params to reports.
 */
package com.ap.x.sgad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.ads.AdPayload;
import app.config.SpullConfigHandler;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 广告加载类，发起广告的拉取行为后返回 AD 实例
 */
@SuppressWarnings("WeakerAccess")
public final class ADLoader {

    /**
     * 请求广告
     * @param context 现在的上下文
     * @param slotId 加载广告的广告位 ID
     * @param waitForLpId 成功的回调中是否需要包含ADLoader.AD.getLpID()
     * @param adListener 广告加载结果回调
     */
    @Keep
    public static void loadAD(final Context context, final String slotId, final String placementId, final boolean waitForLpId, final ADListener adListener) {
        // The listener is told of the failure with the ids exactly as passed, and no config or ad
        // request is started.
        if (context == null || slotId == null || placementId == null) {
            adListener.failed(slotId, placementId, "the vlaue of context or slotID or placementID is null");
            return;
        }

        (new SpullConfigHandler(context, slotId, placementId)).getConfig(new AdPullConfigCallback(adListener, context, slotId, waitForLpId));
    }

    @Keep
    public static class AD implements Serializable {

        /**
         * One map for all AD instances, from uuid to lpID; only setLPID writes to it, and nothing
         * in this class removes entries.
         */
        private static final Map<String, String> lpMap = new HashMap<>();

        private JSONObject rawADJsonObject;

        private String imgUrl;
        private String title;
        private String description;
        private String videoUrl;
        private String downloadUrl;
        private String lpUrl;
        private String deeplinkUrl;
        private ADEventTracking adEventTracking;
        /**
         * Random per instance, so two ADs parsed from the same JSON still keep separate lpID
         * entries.
         */
        private String uuid = UUID.randomUUID().toString();

        private AD() {
        }

        final boolean isValid() {
            // An ad counts as valid only with a non-empty image url and an empty video url, so
            // parseAd in AdLoadCallback reports any ad with a video url as a failure.
            return !TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(videoUrl);
        }

        /**
         * Returns null when the text is not JSON, has no adInfo object, or lacks any key read with
         * getString or getJSONArray (imglist with at least one entry, title, description, curl,
         * iurl, and the four inst_ urls when durl is set), because those throw and the catch below
         * resets the result; keys read with optString become "" when absent.
         */
        protected static final AD parse(String adJsonObject) {
            AD result = null;
            try {
                JSONObject adInfo;
                JSONObject jsonObject = new JSONObject(adJsonObject);
                adInfo = jsonObject.optJSONObject("adInfo");
                if (adInfo != null) {
                    result = new AD();

                    result.rawADJsonObject = jsonObject;

                    result.imgUrl = adInfo.getJSONArray("imglist").getString(0);
                    result.title = adInfo.getString("title");
                    result.description = adInfo.getString("description");
                    if (TextUtils.isEmpty(result.description)) {
                        // An empty description falls back to the title, so getDescription is empty
                        // only when both are.
                        result.description = result.title;
                    }

                    ADEventTracking adet = new ADEventTracking();
                    result.adEventTracking = adet;

                    adet.clickTracking = adInfo.getString("curl");
                    adet.impressionTracking = adInfo.getString("iurl");

                    result.downloadUrl = adInfo.optString("durl");
                    result.deeplinkUrl = adInfo.optString("deep_link");

                    String landingUrl = adInfo.optString("landing_url");
                    String sgLandingUrl = adInfo.optString("link");

                    // link wins over landing_url; for example, link absent and landing_url set
                    // gives lpUrl equal to landing_url, and both absent gives "".
                    if (!TextUtils.isEmpty(sgLandingUrl)) {
                        result.lpUrl = sgLandingUrl;
                    } else {
                        result.lpUrl = landingUrl;
                    }

                    adet.deeplinkTracking = adInfo.optString("dp_tracking_url");
                    // The four download and install urls are read only for ads with a download
                    // url; otherwise they stay null and the matching track methods send nothing.
                    if (!TextUtils.isEmpty(result.downloadUrl)) {
                        adet.downloadStartTracking = adInfo.getString("inst_downstart_url");
                        adet.downloadSuccessTracking = adInfo.getString("inst_downsucc_url");
                        adet.installStartTracking = adInfo.getString("inst_installstart_url");
                        adet.installSuccessTracking = adInfo.getString("inst_installsucc_url");
                    }

                    result.videoUrl = adInfo.optString("video_url");
                    // Video urls are read only for video ads; each value may hold several urls,
                    // which ADEventTracking splits on "|" and sends in order.
                    if (!TextUtils.isEmpty(result.videoUrl)) {
                        adet.videoStartTracking = adInfo.optString("start_urls");
                        adet.videoEndTracking = adInfo.optString("close_linear_urls");
                    }
                }
            } catch (Exception ignored) {
                // Any parse error discards the partly filled AD, so callers see either a full AD
                // or null.
                result = null;
            }
            return result;
        }

        /**
         * 获取广告事件跟踪类
         * @return 广告事件跟踪类
         */
        @SuppressWarnings("unused")
        public ADEventTracking getAdEventTracking() {
            return adEventTracking;
        }

        /**
         * 获取广告 deep link 地址
         * @return 深度链接广告地址
         */
        @SuppressWarnings("WeakerAccess, unused")
        public String getDeeplinkUrl() {
            return deeplinkUrl;
        }

        /**
         * 获取广告描述
         * @return 广告描述文字
         */
        @SuppressWarnings("WeakerAccess, unused")
        public String getDescription() {
            return description;
        }

        /**
         * 获取apk下载链接
         * @return 下载地址
         */
        @SuppressWarnings("WeakerAccess, unused")
        public String getDownloadUrl() {
            return downloadUrl;
        }

        /**
         * 获取广告头图地址
         * @return 广告头图地址
         */
        @SuppressWarnings("WeakerAccess, unused")
        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * 获取lpID，该值会缓存在内存中，APP退出后销毁
         * @return lpID
         */
        @SuppressWarnings("unused")
        public String getLpID() {
            return lpMap.get(uuid);
        }

        /**
         * 获取广告的着陆页
         * @return 广告着陆页URL
         */
        @SuppressWarnings("WeakerAccess, unused")
        public String getLpUrl() {
            return lpUrl;
        }

        public JSONObject getRawADJsonObject() {
            return rawADJsonObject;
        }

        /**
         * 获取广告标题
         * @return 广告标题
         */
        @SuppressWarnings("WeakerAccess, unused")
        public String getTitle() {
            return title;
        }

        /**
         * 获取视频广告的播放地址
         * @return 视频广告的播放地址
         */
        @SuppressWarnings("WeakerAccess, unused")
        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * 判断广告是否有 deep link
         * @return 是否存在 deep link 广告地址
         */
        @SuppressWarnings("WeakerAccess, unused")
        public boolean hasDeeplink() {
            return !TextUtils.isEmpty(deeplinkUrl);
        }

        /**
         * 判断广告是否有 APP 下载安装
         * @return 是否存在 APP 下载安装广告
         */
        @SuppressWarnings("WeakerAccess, unused")
        public boolean hasDownload() {
            return !TextUtils.isEmpty(downloadUrl);
        }

        /**
         * 判断广告是否为视频广告
         * @return 是否为视频广告
         */
        @SuppressWarnings("WeakerAccess, unused")
        public boolean isVideo() {
            return !TextUtils.isEmpty(getVideoUrl());
        }

        /**
         * A null lpID is ignored, so an lpID stored earlier for this uuid is kept.
         */
        protected void setLPID(String lpID) {
            if (lpID != null) {
                lpMap.put(uuid, lpID);
            }
        }

        @Override
        public String toString() {
            return "AD{" +
                    "rawADJsonObject=" + rawADJsonObject +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", lpUrl='" + lpUrl + '\'' +
                    ", deeplinkUrl='" + deeplinkUrl + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", adEventTracking=" + adEventTracking +
                    '}';
        }

        public static final class AdFactory {
            /**
             * lpID may be null; pullConfig is copied onto the tracking object because every report
             * url gets common params built from it.
             */
            public static AD create(String adData, String lpID, AdPayload pullConfig) {
                AD ad = AD.parse(adData);
                if (ad != null) {
                    ad.setLPID(lpID);
                }
                if (ad != null && ad.getAdEventTracking() != null) {
                    ad.getAdEventTracking().pullConfig = pullConfig;
                }
                return ad;
            }
        }
    }
}
