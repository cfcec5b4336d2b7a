/*
 * Template for per-network native ad adapters: the public methods load, bind, getVideoController
 * and destroy call abstract hooks that a subclass implements, and the subclass calls the protected
 * notify and onVideo methods back when its network answers. The network's loaded object is kept in
 * ad, set only by notifyLoadSuccess, and hasVideo depends on it, so video access stays null until
 * a load succeeds. The video state starts at default and changes only through changeVideoState,
 * which also tells the listener. The listener may be null at any time and every callback checks
 * it; destroy clears it, so later network callbacks reach no one.
 */
package com.ap.android.trunk.sdk.ad.nativ.fit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.APBaseAD;
import com.ap.android.trunk.sdk.ad.nativ.APAdNativeAdContainer;
import com.ap.android.trunk.sdk.ad.nativ.APNativeVideoController;
import com.ap.android.trunk.sdk.ad.nativ.NativeVideoState;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.List;

/**
 * Base of the native ad adapters, one per network: load() asks the network for an ad in the
 * slot, and the adapter reports the loaded ad (or the failure), exposure, clicks and video state
 * to the listener. Once loaded, the app binds its views to the ad and reads its materials.
 */
public abstract class BaseNativeAd2 {

    /** What an adapter reports; each call passes the adapter it concerns. */
    public interface Listener {
        void onAdLoaded(BaseNativeAd2 ad);

        void onAdLoadFailed(BaseNativeAd2 ad, String error);

        void onAdExposed(BaseNativeAd2 ad);

        void onAdClicked(BaseNativeAd2 ad);

        void onAdClosed(BaseNativeAd2 ad);

        void onAdOpened(BaseNativeAd2 ad);

        void onAdSkipped(BaseNativeAd2 ad);

        void onAdConverted(BaseNativeAd2 ad, String message);

        void onLandingPageOpened(BaseNativeAd2 ad);

        void onLandingPageClosed(BaseNativeAd2 ad);

        void onVideoLoaded(BaseNativeAd2 ad);

        /**
         * Called on every video state change; the call carries only the adapter, so the listener
         * reads the new state from getVideoState.
         */
        void onVideoStateChanged(BaseNativeAd2 ad);
    }

    private final APBaseAD.AdType adType;
    private final APBaseAD.PlatformInfo platformInfo;
    private final String platformName;
    private final String placementId;
    private final AdSlotConfig slotConfig;
    private final Context context;
    /**
     * Not final: set after construction and cleared by destroy; while it is null, events are
     * dropped.
     */
    private Listener listener;
    /**
     * The network's loaded ad object, null until notifyLoadSuccess; typed Object so each adapter
     * casts it to its own network's type.
     */
    private Object ad;
    private String deeplinkTips;
    /**
     * Zero until setSlotSize is called; subclasses read them through getSlotWidth and
     * getSlotHeight.
     */
    private int slotWidth;
    private int slotHeight;
    private NativeVideoState videoState = NativeVideoState.APAdNativeVideoStateDefault;

    protected BaseNativeAd2(APBaseAD.AdType adType, APBaseAD.PlatformInfo platformInfo, String platformName,
                            String placementId, AdSlotConfig slotConfig) {
        this.adType = adType;
        this.platformInfo = platformInfo;
        this.platformName = platformName;
        this.placementId = placementId;
        this.slotConfig = slotConfig;
        // Taken from APCore once at construction rather than passed in; getContext returns this
        // same instance for the adapter's lifetime.
        this.context = APCore.getContext();
    }

    protected abstract String getSdkTag();

    /** Asks the network for an ad; the adapter answers through notifyLoadSuccess or notifyLoadFailed. */
    protected abstract void loadAd();

    protected abstract String getTitle();

    protected abstract String getDesc();

    protected abstract String getActionText();

    protected abstract String getIconUrl();

    protected abstract String getImageUrl();

    protected abstract boolean isVideoAd();

    protected abstract void bindAdToView(APAdNativeAdContainer container, List<View> list);

    protected abstract void registerViewForInteraction(ViewGroup viewGroup);

    protected abstract APNativeVideoController createVideoController();

    /** The app's views are gone; the adapter lets go of them. */
    protected abstract void onDetached();

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The slot's size in pixels, for networks that render the ad themselves. */
    public void setSlotSize(int width, int height) {
        this.slotWidth = width;
        this.slotHeight = height;
    }

    public void load() {
        // adType and platformInfo may be null: the log then shows null for the type, and the
        // placement falls back to the placementId given to the constructor.
        LogUtils.i(getSdkTag(), "load " + platformName + " native ad, type: "
                + (adType != null ? adType.getValue() : null) + ", placement: "
                + (platformInfo != null ? platformInfo.getPlacementId() : placementId));
        // Each call goes to the network again; nothing here tracks an ad that is already loading
        // or loaded.
        loadAd();
    }

    /** Binds the app's views in container to the loaded ad; the container becomes its click area. */
    public void bind(APAdNativeAdContainer container, List<View> clickViews) {
        // Order matters: the listed click views are bound first, then the container itself is
        // registered as the click area.
        bindAdToView(container, clickViews);
        registerViewForInteraction(container);
    }

    /** Controls the ad's video; null when the ad has none. */
    public APNativeVideoController getVideoController() {
        // createVideoController runs on every call, so callers get a new controller each time
        // unless the adapter caches one; before a successful load hasVideo is false and this
        // returns null.
        return hasVideo() ? createVideoController() : null;
    }

    public NativeVideoState getVideoState() {
        return videoState;
    }

    public void setDeeplinkTips(String tips) {
        this.deeplinkTips = tips;
    }

    /** Text of the ad's action button. */
    public String getCtaText() {
        return getActionText();
    }

    public String getAdIconUrl() {
        return getIconUrl();
    }

    public boolean hasVideo() {
        // Checks ad first, so isVideoAd, which may read the network object, is never asked before
        // a load has succeeded.
        return ad != null && isVideoAd();
    }

    public void destroy() {
        // The adapter releases its views before the listener is cleared, so events it fires while
        // detaching can still be delivered.
        onDetached();
        listener = null;
    }

    protected Object getAd() {
        return ad;
    }

    protected Context getContext() {
        return context;
    }

    protected Listener getListener() {
        return listener;
    }

    protected AdSlotConfig getSlotConfig() {
        return slotConfig;
    }

    protected String getSlotId() {
        return placementId;
    }

    protected int getSlotWidth() {
        return slotWidth;
    }

    protected int getSlotHeight() {
        return slotHeight;
    }

    protected void notifyLoadSuccess(Object ad) {
        // Stored before the listener runs, so onAdLoaded can already read materials and hasVideo
        // on this adapter.
        this.ad = ad;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    protected void notifyLoadFailed(String error) {
        // ad is left as it was, so a failure after an earlier success keeps the old ad object.
        LogUtils.w(getSdkTag(), "load failed: " + error);
        if (listener != null) {
            listener.onAdLoadFailed(this, error);
        }
    }

    protected void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    protected void onVideoStart() {
        // Start and resume both map to the playing state, so getVideoState cannot tell them apart.
        changeVideoState(NativeVideoState.APAdNativeVideoStatePlaying);
    }

    protected void onVideoPause() {
        changeVideoState(NativeVideoState.APAdNativeVideoStatePause);
    }

    protected void onVideoResume() {
        changeVideoState(NativeVideoState.APAdNativeVideoStatePlaying);
    }

    protected void onVideoComplete() {
        changeVideoState(NativeVideoState.APAdNativeVideoStateStop);
    }

    protected void onVideoError() {
        changeVideoState(NativeVideoState.APAdNativeVideoStateFailed);
    }

    private void changeVideoState(NativeVideoState state) {
        // The state is set even when no listener is attached, so getVideoState stays current after
        // destroy.
        videoState = state;
        if (listener != null) {
            listener.onVideoStateChanged(this);
        }
    }
}
