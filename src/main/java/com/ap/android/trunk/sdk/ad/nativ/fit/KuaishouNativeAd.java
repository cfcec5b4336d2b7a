/*
 * Wraps the "kuaishou" AdNative for the BaseNativeAd2 lifecycle. loadAd sends only the slot's
 * position id as JSON and registers a listener that maps callback codes to load success or
 * failure, exposure, click, open, conversion and video-loaded notifications before starting the
 * request. Once loaded, content getters, view binding, interaction registration, video controls
 * and destroy all cast getAd() to AdNative and delegate to it. The video controller is created
 * once on demand and reused.
 */
package com.ap.android.trunk.sdk.ad.nativ.fit;

import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.nativ.APAdNativeAdContainer;
import com.ap.android.trunk.sdk.ad.nativ.APNativeVideoController;
import com.ap.android.trunk.sdk.core.base.ad.AdManager;
import com.ap.android.trunk.sdk.core.base.ad.AdNative;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import video.KuaishouVideoController;

public class KuaishouNativeAd extends BaseNativeAd2 {
    /**
     * Log tag taken from the class's simple name.
     */
    private static final String tag = KuaishouNativeAd.class.getSimpleName();
    /**
     * Built on the first createVideoController call and returned on every call after that.
     */
    private KuaishouVideoController videoController;

    /**
     * Passes null for all five base-class constructor arguments.
     */
    protected KuaishouNativeAd() {
        super(null, null, null, null, null);
    }

    @Override
    protected String getSdkTag() {
        return "kuaishou_native";
    }

    @Override
    protected void loadAd() {
        // Only "posId" is sent; a JSON error is logged and handled, and the load still proceeds.
        JSONObject params = new JSONObject();
        try {
            params.put("posId", getSlotConfig().getPosId());
        } catch (JSONException e) {
            LogUtils.e(tag, e.toString(), e);
            CoreUtils.handleExceptions(e);
        }
        final AdNative adNative = AdManager.getInstance().getAdNative("kuaishou");
        adNative.create(getContext(), params.toString(), new AdListener() {
            @Override
            public void onCallback(int code, String message) {
                // Failures append the platform message to "51002", and conversions forward the
                // message to onAdConverted; codes not listed are ignored.
                switch (code) {
                    case 10000:
                        KuaishouNativeAd.this.notifyLoadSuccess(adNative);
                        return;
                    case 10001:
                        KuaishouNativeAd.this.getListener().onAdExposed(KuaishouNativeAd.this);
                        return;
                    case 10002:
                        KuaishouNativeAd.this.notifyLoadFailed("51002" + message);
                        return;
                    case 10005:
                        KuaishouNativeAd.this.onAdClicked();
                        return;
                    case 10007:
                        KuaishouNativeAd.this.getListener().onAdOpened(KuaishouNativeAd.this);
                        return;
                    case 10008:
                        KuaishouNativeAd.this.getListener().onAdConverted(KuaishouNativeAd.this, message);
                        return;
                    case 10010:
                        KuaishouNativeAd.this.getListener().onVideoLoaded(KuaishouNativeAd.this);
                        return;
                    default:
                        return;
                }
            }
        });
        // Started only after create has registered the listener above.
        adNative.loadAd();
    }

    @Override
    protected void bindAdToView(APAdNativeAdContainer container, List<View> list) {
        ((AdNative) getAd()).doBindAdToView(container, list);
    }

    @Override
    protected void onDetached() {
    }

    @Override
    protected void registerViewForInteraction(ViewGroup viewGroup) {
        ((AdNative) getAd()).doRegisterViewForInteraction(viewGroup);
    }

    @Override
    protected APNativeVideoController createVideoController() {
        if (CoreUtils.isEmpty(this.videoController)) {
            this.videoController = new KuaishouVideoController(this);
        }
        return this.videoController;
    }

    @Override
    protected boolean isVideoAd() {
        return ((AdNative) getAd()).doCheckIsVideoADType();
    }

    @Override
    protected String getIconUrl() {
        return ((AdNative) getAd()).doGetIconUrl();
    }

    @Override
    protected String getImageUrl() {
        return ((AdNative) getAd()).doGetImageUrl();
    }

    @Override
    protected String getDesc() {
        return ((AdNative) getAd()).doGetDesc();
    }

    @Override
    protected String getTitle() {
        return ((AdNative) getAd()).doGetTitle();
    }

    /**
     * Muting, pause and resume are skipped when hasVideo() is false.
     */
    public void setMuted(boolean muted) {
        if (hasVideo()) {
            ((AdNative) getAd()).setMute(muted);
        }
    }

    public void pauseVideo() {
        if (hasVideo()) {
            ((AdNative) getAd()).doVideoPause();
        }
    }

    public void resumeVideo() {
        if (hasVideo()) {
            ((AdNative) getAd()).doVideoResume();
        }
    }

    /**
     * Not guarded by hasVideo(); it returns whatever the AdNative provides.
     */
    public View getVideoView() {
        return ((AdNative) getAd()).doGetVideoView();
    }

    @Override
    protected String getActionText() {
        return ((AdNative) getAd()).doGetActionText();
    }

    @Override
    public void destroy() {
        // Base teardown first, then the AdNative's destroyAd.
        super.destroy();
        ((AdNative) getAd()).destroyAd();
    }
}
