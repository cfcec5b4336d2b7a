/*
 * Adapts an ADLoader.AD to the AdInfo contract: getters read fields from the wrapped ad, and
 * lifecycle callbacks (show, video start and end, click, download and install) report to its event
 * tracking. onClick picks one of three paths. Download ads go through downloadAd. Ads with a
 * deeplink try to launch the resolving app, possibly behind a confirmation dialog, and fall back
 * to the landing page. All other ads open the landing page. startDownload queues the download with
 * DownloadService and then calls onDownloadStart, which records the ad in trackedAds. The download
 * and install callbacks report only when their url or md5 argument is a key in that map.
 */
package ad;

import android.content.Intent;

import com.ap.android.trunk.sdk.ad.activity.APDialogActivity;
import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.ad.api.ViewInfo;
import com.ap.android.trunk.sdk.ad.service.DownloadService;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.x.sgad.ADLoader;

import java.util.HashMap;

import com.rentania.utils.ToastUtils;

public class SogouAd extends AdInfo {

    private String slotId;
    private String placementId;

    private ADLoader.AD ad;

    /**
     * Filled only by onDownloadStart, keyed by getPlacementId(); entries are removed only by
     * onInstallSuccess.
     */
    private HashMap<String, ADLoader.AD> trackedAds = new HashMap<>();

    public SogouAd(ADLoader.AD ad, String slotId, String placementId) {
        this.ad = ad;
        this.slotId = slotId;
        this.placementId = placementId;
    }

    @Override
    public void onInstallStart(String url) {
        super.onInstallStart(url);
        // Reports only when url is a key in trackedAds; otherwise only the superclass handling
        // runs.
        if (trackedAds.containsKey(url)) {
            trackedAds.get(url).getAdEventTracking().trackInstallStart();
        }
    }

    @Override
    public void onInstallSuccess(String url, String md5) {
        super.onInstallSuccess(url, md5);
        // Looked up by md5; the entry is removed after reporting, so a second install success for
        // the same md5 is not reported again.
        if (trackedAds.containsKey(md5)) {
            trackedAds.get(md5).getAdEventTracking().trackInstallSuccess();
            trackedAds.remove(md5);
        }
    }

    @Override
    public void onDownloadSuccess(String url, String md5) {
        super.onDownloadSuccess(url, md5);
        // The entry is kept here so a later install callback can still find it.
        if (trackedAds.containsKey(md5)) {
            trackedAds.get(md5).getAdEventTracking().trackDownloadSuccess();
        }
    }

    @Override
    public void onShow() {
        LogUtils.i("Sogou", "sogou ad show...");
        // Impression goes straight to the wrapped ad and does not depend on trackedAds.
        ad.getAdEventTracking().trackImpression();
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        ad.getAdEventTracking().trackVideoStart();
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        ad.getAdEventTracking().trackVideoEnd();
    }

    @Override
    public boolean onClick(ViewInfo viewInfo) {
        // 埋点
        if (CoreUtils.isNotEmpty(getDownloadTracker())) {
            getDownloadTracker().onAdClick(this);
        }
        if (isDownloadAd()) {
            // The click is tracked as a non-deeplink click before the intercept check, so an
            // intercepted download click is still counted.
            ad.getAdEventTracking().trackClick(false);
            if (shouldInterceptDownload()) {
                // Intercepted: the click is consumed without starting the download.
                return true;
            }
            downloadAd(ad.getDownloadUrl());
        } else if (ad.hasDeeplink()) { // deepLink
            LogUtils.i("Sogou", "deepLink类型，尝试打开应用...");
            try {
                // Flags 0 parse the deeplink as a URI intent; a malformed URI throws and the outer
                // catch opens the landing page instead.
                final Intent intent = Intent.parseUri(ad.getDeeplinkUrl(), 0);
                // Adding CATEGORY_BROWSABLE and clearing the component and selector means the URI
                // alone cannot pick a specific component; only activities that accept browsable
                // intents can match.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // A null result means no installed app handles the intent, which leads to the else
                // branch and the landing page.
                if (intent.resolveActivity(APCore.getContext().getPackageManager()) != null) { // deepLink 对应应用已安装
                    LogUtils.i("Sogou", "deepLink对应的应用有安装，提示用户将做跳转...");
                    // 是否需要弹框提示deeplink跳转
                    if (shouldConfirmDeeplink()) {
                        // 进行埋点统计
                        if (CoreUtils.isNotEmpty(getDownloadTracker())) {
                            getDownloadTracker().onDialogShow();
                        }
                        LogUtils.i("Sogou", "需要提示是否跳转deeplink");
                        // The listener captures the intent and starts it only on confirm; cancel
                        // reports cancel and dismiss to the tracker but tracks no click.
                        APDialogActivity.showDialog(getDialogContext(), new APDialogActivity.DialogListener() {
                            @Override
                            public void onCancel() {
                                // 用户取消跳转
                                LogUtils.i("Sogou", "取消跳转...");
                                if (CoreUtils.isNotEmpty(getDownloadTracker())) {
                                    getDownloadTracker().onDialogCancel();
                                    getDownloadTracker().onDialogDismiss();
                                }
                            }

                            @Override
                            public void onConfirm() {
                                // 用户确认跳转
                                LogUtils.i("Sogou", "开始进行跳转");
                                try {
                                    if (CoreUtils.isNotEmpty(getDownloadTracker())) {
                                        getDownloadTracker().onDeeplinkOpen();
                                    }
                                    // NEW_TASK lets startActivity work when APCore.getContext() is
                                    // not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    APCore.getContext().startActivity(intent);
                                    // Runs only if startActivity returned; a failed launch is
                                    // logged by the catch and tracks no click.
                                    ad.getAdEventTracking().trackClick(true);
                                } catch (Exception e) {
                                    LogUtils.w("Sogou", "", e);
                                }
                            }
                        });
                    } else {
                        LogUtils.i("Sogou", "不需要提示，直接进行deeplink跳转");
                        try {
                            if (CoreUtils.isNotEmpty(getDownloadTracker())) {
                                getDownloadTracker().onDeeplinkOpen();
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            APCore.getContext().startActivity(intent);
                            ad.getAdEventTracking().trackClick(true);
                        } catch (Exception e) {
                            LogUtils.w("Sogou", "", e);
                        }
                    }
                } else { // deepLink 对应应用未安装
                    LogUtils.i("Sogou", "deepLink对应的应用未安装，打开landingPage");
                    openLandingPage(ad.getLpUrl(), ad.getTitle());
                }
            } catch (Exception e) {
                LogUtils.i("Sogou", "deepLink打开处理过程中发生异常，打开landingPage...");
                openLandingPage(ad.getLpUrl(), ad.getTitle());
            }
        } else {
            ad.getAdEventTracking().trackClick(false);
            openLandingPage(ad.getLpUrl(), ad.getTitle());
        }
        // Every path, including the intercepted one, reports the click as handled.
        return true;
    }

    @Override
    public boolean isPauseable() {
        return false;
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public long getVideoDuration() {
        return -1;
    }

    @Override
    public boolean isVideoAd() {
        // A null ad is treated as not a video ad rather than throwing; isDownloadAd does the same.
        if (CoreUtils.isNotEmpty(ad)) {
            return ad.isVideo();
        }
        return false;
    }

    @Override
    protected String getSlotId() {
        return this.slotId;
    }

    @Override
    protected String getPlacementId() {
        return this.placementId;
    }

    @Override
    protected String getLandingPageId() {
        return ad.getLpID();
    }

    @Override
    protected void onDownloadStart(Object obj) {
        super.onDownloadStart(obj);
        // The ad is stored before the download-start event is tracked.
        trackedAds.put(getPlacementId(), ad);
        ad.getAdEventTracking().trackDownloadStart();
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getDescription();
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public float getRating() {
        return -1;
    }

    @Override
    public boolean isDownloadAd() {
        if (CoreUtils.isNotEmpty(ad)) {
            return ad.hasDownload();
        }
        return false;
    }

    @Override
    public String getImageUrl() {
        return ad.getImgUrl();
    }

    @Override
    public String getVideoUrl() {
        return ad.getVideoUrl();
    }

    /**
     * onDownloadStart, the toast and onDownloadEnter run only once DownloadService.start has
     * queued the download.
     */
    @Override
    protected void startDownload(String url) {
        LogUtils.i("Sogou", "sogou api ad type is download type, start download.");
        try {
            final AdInfo adInfo = this;
            // A negative result from DownloadService.start ends the method quietly.
            if (DownloadService.start(APCore.getContext(), url, "", "", getPlacementId()) < 0) {
                return;
            }
            onDownloadStart(adInfo);
        } catch (Exception e) {
            LogUtils.w("Sogou", "", e);
            // After an exception, the method returns without showing the toast or notifying the
            // tracker.
            CoreUtils.handleExceptions(e);
            return;
        }
        // 使用toast提示用户已进入下载
        ToastUtils.shortToast.showText(APCore.getContext(), "已进入下载");
        getDownloadTracker().onDownloadEnter();
    }
}
