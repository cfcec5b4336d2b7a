/*
 * Loads an ad through SogouAdLoader and reports success only once the media its style needs is
 * ready. For BANNER, BOTH and L_IMAGE that is when the image loads; for VIDEO it is when both the
 * image and the video have loaded, in either order. The rendered and videoReady flags record which
 * parts have arrived, and renderedSent and renderFailedSent make sure success and "render failed."
 * are each sent at most once. Exposure is detected by a ViewShowMonitor added to the bound
 * container or registered view group, with the exposed flag limiting onAdExposed to one call.
 * Getters, the video controller and teardown delegate to the SogouAd from getAd().
 */
package com.ap.android.trunk.sdk.ad.nativ.fit;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.APBaseAD;
import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.ad.api.ApiAdListener;
import com.ap.android.trunk.sdk.ad.api.SogouVideoController;
import com.ap.android.trunk.sdk.ad.nativ.APAdNativeAdContainer;
import com.ap.android.trunk.sdk.ad.nativ.APNativeVideoController;
import com.ap.android.trunk.sdk.ad.utils.ADEventReporter;
import com.ap.android.trunk.sdk.ad.utils.ViewShowMonitor;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.List;

import app.ads.util.AdConfig;
import sogou.SogouAd;
import sogou.SogouAdLoader;

public class SogouNativeAd extends BaseNativeAd2 {
    /**
     * Passed to the SogouAdLoader constructor and to request-event reports, separately from
     * getSlotId().
     */
    private String adSlotId;
    /**
     * Shared by both view monitors; the first shown event from either one sets it, so onAdExposed
     * fires once per instance.
     */
    private boolean exposed;
    /**
     * In bindAdToView, receives the shown events that arrive after the first exposure.
     */
    private OnExposedListener exposureListener;
    /**
     * True once the image has loaded and reset to false on image failure; onVideoLoaded reads it
     * to finish VIDEO ads.
     */
    private boolean rendered = false;
    /**
     * Limits "render failed." reports to one, however many failure callbacks arrive.
     */
    private boolean renderFailedSent = false;
    /**
     * Built lazily on the first createVideoController call.
     */
    private SogouVideoController renderController;
    /**
     * Limits load success to one, even if both onImageLoaded and onVideoLoaded reach dispatchAd.
     */
    private boolean renderedSent = false;
    /**
     * Set when the video loads and cleared if it fails; onImageLoaded reads it for VIDEO ads.
     */
    private boolean videoReady = false;

    public interface OnExposedListener {
        void onExposed();
    }

    @Override
    protected String getSdkTag() {
        return "sogou";
    }

    public SogouAd getSogouAd() {
        return (SogouAd) super.getAd();
    }

    public SogouNativeAd(APBaseAD.AdType adType, APBaseAD.PlatformInfo platformInfo, String platformName, String placementId, String adSlotId, AdSlotConfig adSlotConfig) {
        super(adType, platformInfo, platformName, placementId, adSlotConfig);
        this.adSlotId = adSlotId;
    }

    /**
     * Returns the same SogouAd that getSogouAd reads from the base class.
     */
    @Override
    public Object getAd() {
        return getSogouAd();
    }

    @Override
    protected boolean isVideoAd() {
        return getSogouAd().isVideo();
    }

    @Override
    protected APNativeVideoController createVideoController() {
        if (this.renderController == null) {
            // Captures the SogouAd, slot id, context and listener as they are at the first call.
            this.renderController = new SogouVideoController(getSogouAd(), getSlotId(), getContext(), getListener());
        }
        return this.renderController;
    }

    @Override
    protected String getIconUrl() {
        return getSogouAd().getIconUrl();
    }

    @Override
    protected String getImageUrl() {
        return getSogouAd().getImageUrl();
    }

    @Override
    protected String getDesc() {
        return getSogouAd().getDescription();
    }

    @Override
    protected String getTitle() {
        return getSogouAd().getTitle();
    }

    @Override
    protected String getActionText() {
        return getSogouAd().getActionText();
    }

    @Override
    protected void registerViewForInteraction(ViewGroup viewGroup) {
        // The whole group is registered as both arguments, and a monitor child view is then added
        // to watch for it being shown.
        getSogouAd().registerView(viewGroup, viewGroup);
        ViewShowMonitor viewShowMonitor = new ViewShowMonitor(getContext(), viewGroup);
        viewGroup.addView(viewShowMonitor);
        viewShowMonitor.setViewShowStateChangeListener(new ViewShowMonitor.ViewShowStateListener() {
            @Override
            public void onViewShown(View view) {
                // Example: two onViewShown events give one onAdExposed; here later events are
                // dropped.
                if (!SogouNativeAd.this.exposed) {
                    SogouNativeAd.this.exposed = true;
                    LogUtils.i("TAG", "doRegisterViewForInteraction \u2192 expressed");
                    SogouNativeAd.this.getListener().onAdExposed(SogouNativeAd.this);
                }
            }

            @Override
            public void onViewAttached() {
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
            }

            @Override
            public void onViewDetached() {
            }
        });
        viewShowMonitor.setNeedCheckingShow(true);
    }

    public void setExposureListener(OnExposedListener onExposedListener) {
        this.exposureListener = onExposedListener;
    }

    @Override
    protected void bindAdToView(APAdNativeAdContainer container, List<View> list) {
        // Each listed view is registered on its own; with an empty list nothing is registered, but
        // the monitor is still added.
        for (View view : list) {
            getSogouAd().registerView(view, view);
        }
        ViewShowMonitor viewShowMonitor = new ViewShowMonitor(getContext(), container);
        container.addView(viewShowMonitor);
        viewShowMonitor.setViewShowStateChangeListener(new ViewShowMonitor.ViewShowStateListener() {
            @Override
            public void onViewShown(View view) {
                if (!SogouNativeAd.this.exposed) {
                    SogouNativeAd.this.exposed = true;
                    LogUtils.i("TAG", "doBindAdToView \u2192 expressed");
                    SogouNativeAd.this.getListener().onAdExposed(SogouNativeAd.this);
                } else if (SogouNativeAd.this.exposureListener != null) {
                    SogouNativeAd.this.exposureListener.onExposed();
                }
            }

            @Override
            public void onViewAttached() {
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
            }

            @Override
            public void onViewDetached() {
            }
        });
        viewShowMonitor.setNeedCheckingShow(true);
    }

    @Override
    protected void onDetached() {
        // The attached view is detached first, then the ad is released unless it already has been.
        if (isViewAttached()) {
            getSogouAd().detachView(attachedView);
        }
        if (!isReleased()) {
            getSogouAd().release();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        getSogouAd().destroy();
    }

    @Override
    public void loadAd() {
        // The enabled flag from AdConfig is passed to the loader along with the slot and position
        // ids.
        boolean enabled = AdConfig.getInstance(getContext()).isEnabled();
        SogouAdLoader sogouAdLoader = new SogouAdLoader(getContext(), this.adSlotId);
        LogUtils.e("TAG", "slotID =" + getSlotId() + " , PID = " + getSlotConfig().getPosId());
        sogouAdLoader.load(getSlotId(), getSlotConfig().getPosId(), enabled, new ApiAdListener() {
            @Override
            public void onVideoComplete() {
                SogouNativeAd.this.onVideoComplete();
            }

            @Override
            public void onVideoPause() {
                SogouNativeAd.this.onVideoPause();
            }

            @Override
            public void onIconLoaded(AdInfo adInfo, Bitmap bitmap) {
            }

            @Override
            public void onImageLoaded(AdInfo adInfo, Bitmap bitmap) {
                // Set before the style check so that a VIDEO ad whose video arrives later can
                // still be dispatched from onVideoLoaded.
                SogouNativeAd.this.rendered = true;
                switch (SogouNativeAd.this.adStyle) {
                    case BANNER:
                    case BOTH:
                    case L_IMAGE:
                        dispatchAd(adInfo);
                        return;
                    case VIDEO:
                        // Example: the video loads first, so videoReady is true, and the image
                        // loads next, so success is dispatched here; if the image comes first,
                        // this waits for onVideoLoaded.
                        if (SogouNativeAd.this.videoReady) {
                            dispatchAd(adInfo);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onNoFill(AdInfo adInfo) {
                // No-fill is reported directly, without the once-only flags.
                SogouNativeAd.this.notifyLoadFailed("no fill.");
            }

            @Override
            public void onVideoLoadFailed(AdInfo adInfo) {
                // Clearing videoReady stops a later image load from dispatching the VIDEO ad.
                SogouNativeAd.this.videoReady = false;
                notifyRenderFailed();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                SogouNativeAd.this.onAdClicked();
            }

            @Override
            public void onPlayError() {
                SogouNativeAd.this.onVideoError();
            }

            @Override
            public void onImageLoadFailed(AdInfo adInfo) {
                SogouNativeAd.this.rendered = false;
                // A BANNER whose image fails asks adInfo for its backup image instead; every other
                // style reports a render failure.
                if (SogouNativeAd.this.adStyle == AdStyle.BANNER) {
                    adInfo.loadBackupImage(SogouNativeAd.this.getContext());
                    return;
                }
                notifyRenderFailed();
            }

            @Override
            public void onLandingPageClosed() {
                SogouNativeAd.this.getListener().onLandingPageClosed();
            }

            @Override
            public void onAdLoaded(AdInfo adInfo) {
                // A video adInfo switches the style to VIDEO whatever style was set before, and
                // VIDEO asks for both the image and the video.
                if (adInfo.isVideo()) {
                    SogouNativeAd.this.setAdStyle(AdStyle.VIDEO);
                }
                switch (SogouNativeAd.this.adStyle) {
                    case BANNER:
                    case BOTH:
                    case L_IMAGE:
                        adInfo.loadImage(SogouNativeAd.this.getContext());
                        return;
                    case VIDEO:
                        adInfo.loadImage(SogouNativeAd.this.getContext());
                        adInfo.loadVideo(SogouNativeAd.this.getContext());
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onVideoLoaded(AdInfo adInfo) {
                // Set before the check below, so for VIDEO the dispatch depends only on whether
                // the image has already loaded.
                SogouNativeAd.this.videoReady = true;
                switch (SogouNativeAd.this.adStyle) {
                    case VIDEO:
                        // Video ads are delivered only after both the image and the video are ready.
                        if (SogouNativeAd.this.videoReady && SogouNativeAd.this.rendered) {
                            dispatchAd(adInfo);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onLandingPageOpened() {
                SogouNativeAd.this.getListener().onLandingPageOpened();
            }

            @Override
            public void onRenderFailed(AdInfo adInfo) {
                notifyRenderFailed();
            }

            @Override
            public void onVideoStart() {
                SogouNativeAd.this.onVideoStart();
            }

            @Override
            public void onVideoError() {
                SogouNativeAd.this.onVideoError();
            }

            @Override
            public void onVideoResume() {
                SogouNativeAd.this.onVideoResume();
            }

            // Sends load success at most once, whichever callback calls it first.
            private void dispatchAd(AdInfo adInfo) {
                if (!SogouNativeAd.this.renderedSent) {
                    SogouNativeAd.this.renderedSent = true;
                    SogouNativeAd.this.notifyLoadSuccess(adInfo);
                }
            }

            // Sends the render failure at most once across the image, video and render failure
            // callbacks.
            private void notifyRenderFailed() {
                if (!SogouNativeAd.this.renderFailedSent) {
                    SogouNativeAd.this.renderFailedSent = true;
                    SogouNativeAd.this.notifyLoadFailed("render failed.");
                }
            }
        }, new SogouAdLoader.SogouErrorListener() {
            @Override
            public void onRequestEvent(String message) {
                ADEventReporter.reportIndividualPlatformEvent("sogou", SogouNativeAd.this.getSlotId(), message, APBaseAD.AdEvent.AD_EVENT_REQUEST, SogouNativeAd.this.adSlotId);
            }
        });
    }
}
