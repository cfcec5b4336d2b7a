package com.ap.android.trunk.sdk.ad.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ap.android.trunk.sdk.ad.RealTracker;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.network.ResponseListener;

/**
 * An ad served by the SDK's own ad api. The answer's "data" object gives the materials (title,
 * desc, icon, image, video, rating), where a click leads (deeplink, landing_page, or download_url
 * for app ads, whose click_url answers with the real link and a click id), the end card (url or
 * html) and, under "tracking", the urls each event is reported to.
 */
public class ApiAd extends AdInfo {

    private static final String TAG = "ApiAd";

    private final JSONObject data;
    private final JSONObject tracking;
    private String slotId;
    private String clickId;

    /** The web end card: a page to load, or html to show. */
    public static class EndCard {
        private final String url;
        private final String html;

        EndCard(String url, String html) {
            this.url = url;
            this.html = html;
        }

        public String getUrl() {
            return url;
        }

        public String getHtml() {
            return html;
        }
    }

    private ApiAd(JSONObject data) {
        this.data = data;
        JSONObject tracking = data.optJSONObject("tracking");
        this.tracking = tracking != null ? tracking : new JSONObject();
    }

    /** The ad in an api answer; null when the answer is not json or holds no ad. */
    public static ApiAd create(Context context, String json) {
        try {
            JSONObject answer = new JSONObject(json);
            JSONObject data = answer.optJSONObject("data");
            if (data == null) {
                LogUtils.i(TAG, "api answer without ad");
                return null;
            }
            return new ApiAd(data);
        } catch (Exception e) {
            LogUtils.w(TAG, "api answer not readable", e);
            return null;
        }
    }

    /** Showable: it has an image or a video, and a click leads somewhere. */
    public boolean isValid() {
        boolean hasMaterial = !TextUtils.isEmpty(getImageUrl()) || !TextUtils.isEmpty(getVideoUrl());
        boolean hasTarget = !TextUtils.isEmpty(data.optString("landing_page"))
                || !TextUtils.isEmpty(data.optString("deeplink"))
                || !TextUtils.isEmpty(data.optString("download_url"));
        return hasMaterial && hasTarget;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /** Sends the event's tracking urls, one after another, with the touch points when given. */
    public void reportEvent(AdTracking.EventType type, RealTracker.TouchInfo touchInfo) {
        JSONArray array = tracking.optJSONArray(type.getKey());
        if (array == null || array.length() == 0) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String url = array.optString(i);
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        RealTracker.doRealTrack(urls, touchInfo, clickId);
    }

    public void onClosed() {
        reportEvent(AdTracking.EventType.CLOSE, null);
    }

    public EndCard getEndCard() {
        JSONObject endCard = data.optJSONObject("end_card");
        if (endCard == null) {
            return new EndCard("", "");
        }
        return new EndCard(endCard.optString("url"), endCard.optString("html"));
    }

    /** Names the downloaded package: the app's package name, else the ad's id. */
    public String getDownloadInfo() {
        String packageName = data.optString("package_name");
        return TextUtils.isEmpty(packageName) ? getPlacementId() : packageName;
    }

    @Override
    public String getTitle() {
        return data.optString("title");
    }

    @Override
    public String getDescription() {
        return data.optString("desc");
    }

    @Override
    public String getIconUrl() {
        String icon = data.optString("icon");
        return TextUtils.isEmpty(icon) ? null : icon;
    }

    @Override
    public float getRating() {
        return (float) data.optDouble("rating", -1);
    }

    @Override
    public String getImageUrl() {
        return data.optString("image");
    }

    @Override
    public String getVideoUrl() {
        return data.optString("video");
    }

    @Override
    public boolean isDownloadAd() {
        return !TextUtils.isEmpty(data.optString("download_url"));
    }

    @Override
    public boolean isVideoAd() {
        return !TextUtils.isEmpty(getVideoUrl());
    }

    @Override
    public boolean isPauseable() {
        return data.optBoolean("pauseable", true);
    }

    @Override
    public boolean isSkippable() {
        return data.optBoolean("skippable", false);
    }

    @Override
    public long getVideoDuration() {
        return data.optLong("video_duration", -1);
    }

    @Override
    protected String getSlotId() {
        return slotId;
    }

    @Override
    protected String getPlacementId() {
        return data.optString("id");
    }

    @Override
    protected String getLandingPageId() {
        return data.optString("landing_page_id");
    }

    @Override
    public void onShow() {
        super.onShow();
        reportEvent(AdTracking.EventType.SHOW, null);
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        reportEvent(AdTracking.EventType.VIDEO_START, null);
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        reportEvent(AdTracking.EventType.VIDEO_END, null);
    }

    @Override
    protected void onDownloadStart(Object obj) {
        super.onDownloadStart(obj);
        reportEvent(AdTracking.EventType.DOWNLOAD_START, null);
    }

    @Override
    public void onDownloadSuccess(String url, String md5) {
        super.onDownloadSuccess(url, md5);
        reportEvent(AdTracking.EventType.DOWNLOAD_SUCCESS, null);
    }

    @Override
    public void onInstallStart(String url) {
        super.onInstallStart(url);
        reportEvent(AdTracking.EventType.INSTALL_START, null);
    }

    @Override
    public void onInstallSuccess(String url, String md5) {
        super.onInstallSuccess(url, md5);
        reportEvent(AdTracking.EventType.INSTALL_SUCCESS, null);
    }

    /**
     * Opens the app through the deeplink when it is installed, else downloads app ads (asking the
     * click url for the real link first when there is one) and opens the landing page of others.
     */
    @Override
    public boolean onClick(ViewInfo viewInfo) {
        super.onClick(viewInfo);
        reportEvent(AdTracking.EventType.CLICK, new RealTracker.TouchInfo(viewInfo.getWidth(), viewInfo.getHeight(),
                viewInfo.getUpX(), viewInfo.getUpY(), viewInfo.getDownX(), viewInfo.getDownY()));
        if (openDeeplink()) {
            return true;
        }
        if (isDownloadAd()) {
            if (shouldInterceptDownload()) {
                return true;
            }
            String clickUrl = data.optString("click_url");
            if (TextUtils.isEmpty(clickUrl)) {
                downloadAd(data.optString("download_url"));
            } else {
                resolveAndDownload(clickUrl);
            }
            return true;
        }
        return openLandingPage(data.optString("landing_page"), getTitle());
    }

    private boolean openDeeplink() {
        String deeplink = data.optString("deeplink");
        if (TextUtils.isEmpty(deeplink)) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(deeplink, 0);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (intent.resolveActivity(APCore.getContext().getPackageManager()) == null) {
                return false;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            APCore.getContext().startActivity(intent);
            getDownloadTracker().onDeeplinkOpen();
            reportEvent(AdTracking.EventType.DEEPLINK_OPEN, null);
            return true;
        } catch (Exception e) {
            LogUtils.w(TAG, "deeplink not opened", e);
            return false;
        }
    }

    /** The click url answers with the download link and the click id later tracking urls carry. */
    private void resolveAndDownload(String clickUrl) {
        CoreUtils.volleyGetUrl(APCore.getContext(), clickUrl, new ResponseListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                AdResponse response = AdResponse.parseResponse(result);
                if (response == null || !response.isSuccess()) {
                    LogUtils.w(TAG, "click url gave no download link");
                    return;
                }
                clickId = response.getData().getClickId();
                downloadAd(response.getData().getDstLink());
            }

            @Override
            public void onError(String error) {
                LogUtils.w(TAG, "click url failed: " + error);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
