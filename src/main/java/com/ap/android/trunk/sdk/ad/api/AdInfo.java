package com.ap.android.trunk.sdk.ad.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.service.DownloadService;
import com.ap.android.trunk.sdk.ad.utils.ImageLoader;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.ActivityHandler;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.SmallFileLoadListener;

import java.io.File;
import java.util.Map;

/**
 * One ad served by an API source (the SDK's own server or Sogou): its materials, the bitmaps
 * loaded for them, and what happens on exposure and click (landing page, deeplink or app
 * download). Subclasses give the materials and may take over the click; every step is tracked
 * with the slot and placement ids.
 */
public abstract class AdInfo {

    private static final String TAG = "AdInfo";
    private static final String TRACK_TYPE = "api_ad";

    static final int EVENT_SHOW = 1;
    static final int EVENT_CLICK = 2;
    static final int EVENT_LANDING_PAGE = 3;
    static final int EVENT_DEEPLINK_OPEN = 4;
    static final int EVENT_DIALOG_SHOW = 5;
    static final int EVENT_DIALOG_CANCEL = 6;
    static final int EVENT_DIALOG_DISMISS = 7;
    static final int EVENT_DOWNLOAD_ENTER = 8;
    static final int EVENT_DOWNLOAD_START = 9;
    static final int EVENT_DOWNLOAD_SUCCESS = 10;
    static final int EVENT_INSTALL_START = 11;
    static final int EVENT_INSTALL_SUCCESS = 12;
    static final int EVENT_VIDEO_START = 13;
    static final int EVENT_VIDEO_END = 14;

    private ApiAdListener adListener;
    private final DownloadTracker downloadTracker = new DownloadTracker();
    private Bitmap imageBitmap;
    private Bitmap iconBitmap;
    private String deeplinkShowTips;
    private String videoPath;
    private Context viewContext;
    private boolean exposed;
    private boolean downloading;

    /** Reports the steps of a click that leads to a download or a deeplink. */
    public class DownloadTracker {
        public void onAdClick(AdInfo adInfo) {
            adInfo.track(EVENT_CLICK);
        }

        public void onDialogShow() {
            track(EVENT_DIALOG_SHOW);
        }

        public void onDialogCancel() {
            track(EVENT_DIALOG_CANCEL);
        }

        public void onDialogDismiss() {
            track(EVENT_DIALOG_DISMISS);
        }

        public void onDeeplinkOpen() {
            track(EVENT_DEEPLINK_OPEN);
        }

        public void onDownloadEnter() {
            track(EVENT_DOWNLOAD_ENTER);
        }
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    /** Store rating out of 5, or a negative value when the source gives none. */
    public abstract float getRating();

    public abstract String getImageUrl();

    public abstract String getVideoUrl();

    public abstract boolean isDownloadAd();

    public abstract boolean isVideoAd();

    public abstract boolean isPauseable();

    public abstract boolean isSkippable();

    /** Video length in milliseconds, or -1 when unknown. */
    public abstract long getVideoDuration();

    protected abstract String getSlotId();

    protected abstract String getPlacementId();

    protected abstract String getLandingPageId();

    public void setAdListener(ApiAdListener listener) {
        this.adListener = listener;
    }

    public DownloadTracker getDownloadTracker() {
        return downloadTracker;
    }

    /** Text of the action button: download for app ads, details otherwise. */
    public String getActionText() {
        return isDownloadAd() ? "立即下载" : "查看详情";
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    /** The end card shows the ad's main image. */
    public Bitmap getEndCardBitmap() {
        return imageBitmap;
    }

    /** Loads the main image, then tells the listener whether it came. */
    public void loadImage(Context context) {
        ImageLoader.loadImage(context, getImageUrl(), new ImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                imageBitmap = bitmap;
                if (adListener != null) {
                    adListener.onImageLoaded(AdInfo.this, bitmap);
                }
            }

            @Override
            public void onLoadFailed() {
                if (adListener != null) {
                    adListener.onImageFailed(AdInfo.this, null);
                }
            }
        });
    }

    /** Loads the app icon; without one the views keep their placeholder. */
    public void loadIcon(Context context) {
        if (TextUtils.isEmpty(getIconUrl())) {
            return;
        }
        ImageLoader.loadImage(context, getIconUrl(), new ImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                iconBitmap = bitmap;
            }

            @Override
            public void onLoadFailed() {
                LogUtils.w(TAG, "icon not loaded: " + getIconUrl());
            }
        });
    }

    /** Downloads the video to the app's files; getVideoPath gives the file once it is there. */
    public void loadVideo(Context context) {
        if (TextUtils.isEmpty(getVideoUrl())) {
            return;
        }
        CoreUtils.downloadFile(context, getVideoUrl(), new SmallFileLoadListener() {
            @Override
            public void success(File file) {
                videoPath = file.getAbsolutePath();
            }

            @Override
            public void failed(String message) {
                LogUtils.w(TAG, "video not loaded: " + message);
            }
        });
    }

    /** Path of the downloaded video; null until loadVideo has finished. */
    public String getVideoPath() {
        return videoPath;
    }

    // Layout styles: an ad without an icon shows its image alone; with an icon but no description
    // the app info sits in a bar under the image; with both, in an info view. Sources that give a
    // card style say so by overriding isInfoCardStyle.
    public boolean isScreenshotStyle() {
        return TextUtils.isEmpty(getIconUrl());
    }

    public boolean isBottomInfoStyle() {
        return !isScreenshotStyle() && TextUtils.isEmpty(getDescription());
    }

    public boolean isInfoViewStyle() {
        return !isScreenshotStyle() && !isBottomInfoStyle() && !isInfoCardStyle();
    }

    public boolean isInfoCardStyle() {
        return false;
    }

    /** Tips asked before a deeplink opens an installed app; none means open it at once. */
    public void setDeeplinkShowTips(String tips) {
        this.deeplinkShowTips = tips;
    }

    protected boolean shouldConfirmDeeplink() {
        return !TextUtils.isEmpty(deeplinkShowTips);
    }

    /** The screen the ad's views are on, else the current activity, else the app. */
    protected Context getDialogContext() {
        if (viewContext != null) {
            return viewContext;
        }
        Context activity = ActivityHandler.getActivity();
        return activity != null ? activity : APCore.getContext();
    }

    /**
     * Makes clickArea open the ad: a touch that ends inside it is a click, passed to onClick with
     * the size of root and the touch points.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void registerClickViews(final ViewGroup root, View clickArea) {
        viewContext = clickArea.getContext();
        final ViewInfo viewInfo = new ViewInfo();
        clickArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewInfo.setDownX((int) event.getX());
                        viewInfo.setDownY((int) event.getY());
                        return true;
                    case MotionEvent.ACTION_UP:
                        viewInfo.setUpX((int) event.getX());
                        viewInfo.setUpY((int) event.getY());
                        viewInfo.setWidth(root.getWidth());
                        viewInfo.setHeight(root.getHeight());
                        if (event.getX() >= 0 && event.getY() >= 0
                                && event.getX() <= v.getWidth() && event.getY() <= v.getHeight()) {
                            performClick(viewInfo);
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    private void performClick(ViewInfo viewInfo) {
        LogUtils.i(TAG, "ad clicked: " + viewInfo);
        onClick(viewInfo);
        if (adListener != null) {
            adListener.onResume(this);
        }
    }

    /** The ad came on screen; counted once. */
    public void onExposed() {
        if (exposed) {
            return;
        }
        exposed = true;
        onShow();
    }

    public void onShow() {
        track(EVENT_SHOW);
    }

    /**
     * Handles a click; sources that know where the ad leads take it over. Here it is only counted,
     * and false says nothing was opened.
     */
    public boolean onClick(ViewInfo viewInfo) {
        track(EVENT_CLICK);
        return false;
    }

    /** A second click while this ad's app downloads starts no second download. */
    protected boolean shouldInterceptDownload() {
        return downloading;
    }

    protected void downloadAd(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.w(TAG, "download ad without url");
            return;
        }
        startDownload(url);
    }

    protected void startDownload(String url) {
        if (DownloadService.start(APCore.getContext(), url, getTitle(), getDescription(), getPlacementId()) < 0) {
            return;
        }
        onDownloadStart(this);
        downloadTracker.onDownloadEnter();
    }

    protected void onDownloadStart(Object obj) {
        downloading = true;
        track(EVENT_DOWNLOAD_START);
    }

    public void onDownloadSuccess(String url, String md5) {
        downloading = false;
        track(EVENT_DOWNLOAD_SUCCESS);
    }

    public void onInstallStart(String url) {
        track(EVENT_INSTALL_START);
    }

    public void onInstallSuccess(String url, String md5) {
        track(EVENT_INSTALL_SUCCESS);
    }

    public void onVideoStart() {
        track(EVENT_VIDEO_START);
    }

    public void onVideoEnd() {
        track(EVENT_VIDEO_END);
    }

    /** Opens url in the browser; false when there is none or nothing can show it. */
    protected boolean openLandingPage(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            APCore.getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.w(TAG, "landing page not opened: " + title, e);
            return false;
        }
        track(EVENT_LANDING_PAGE);
        if (adListener != null) {
            adListener.onLoadStart();
        }
        return true;
    }

    void track(int event) {
        Map<String, Object> params = CoreUtils.toMap(new String[]{"slot_id", "placement_id", "landing_page_id"},
                new Object[]{getSlotId(), getPlacementId(), getLandingPageId()});
        CoreUtils.track(APCore.getContext(), TRACK_TYPE, event, params, System.currentTimeMillis());
    }
}
