/*
 * Adapts the native ad from AdManager's "gdt" AdNative to the BaseNativeAd2 lifecycle. loadAd
 * builds a JSON config from the slot's app and position ids and creates the AdNative with a
 * listener that turns numeric callback codes into load, exposure, click, open, video and skip
 * notifications. It then starts the request. For banner-type ads, success is held back until
 * ImageLoader fetches the main image, or the icon when there is no image URL, and the bitmap is
 * kept for getImageBitmap or getIconBitmap. Content getters, view binding, video controls and
 * destroy cast getAd() to AdNative and forward to it.
 */
package com.ap.android.trunk.sdk.ad.nativ.fit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.APBaseAD;
import com.ap.android.trunk.sdk.ad.nativ.APAdNativeAdContainer;
import com.ap.android.trunk.sdk.ad.nativ.APNativeVideoController;
import com.ap.android.trunk.sdk.ad.utils.ImageLoader;
import com.ap.android.trunk.sdk.core.base.ad.AdManager;
import com.ap.android.trunk.sdk.core.base.ad.AdNative;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import video.GdtVideoController;

public class GdtNativeAd extends BaseNativeAd2 {
    /**
     * Created lazily by createVideoController and then reused for every later call.
     */
    private GdtVideoController videoController;
    /**
     * Set only on the banner path, when loadImage succeeds for the main image; stays null for
     * other ad types.
     */
    private Bitmap imageBitmap;
    /**
     * Set only on the banner path, when the icon is loaded because the image URL was empty;
     * otherwise null.
     */
    private Bitmap iconBitmap;
    /**
     * Kept here so the load callback can test whether the type's value is "banner".
     */
    private final APBaseAD.AdType adType;

    public GdtNativeAd(APBaseAD.AdType adType, APBaseAD.PlatformInfo platformInfo, String platformName, String placementId, AdSlotConfig adSlotConfig) {
        super(adType, platformInfo, platformName, placementId, adSlotConfig);
        this.adType = adType;
    }

    @Override
    protected String getSdkTag() {
        return "gdt_native";
    }

    @Override
    protected void loadAd() {
        // The config ends up as {"appId": ..., "posId": ...}; if put throws, the error is logged
        // and handled and the load still goes ahead with whatever keys were added.
        JSONObject params = new JSONObject();
        try {
            params.put("appId", getSlotConfig().getAppId());
            params.put("posId", getSlotConfig().getPosId());
        } catch (JSONException e) {
            LogUtils.e("G$APNative", e.toString(), e);
            CoreUtils.handleExceptions(e);
        }
        final AdNative adNative = AdManager.getInstance().getAdNative("gdt");
        // The listener is passed to create before loadAd is called below, so callbacks from the
        // request have somewhere to go.
        adNative.create(getContext(), params.toString(), new AdListener() {
            @Override
            public void onCallback(int code, String message) {
                // Each recognised code maps to exactly one notification; any other code is
                // ignored.
                switch (code) {
                    case 10000:
                        // Banner ads are delivered only once their image (or icon) bitmap is loaded.
                        if (!GdtNativeAd.this.adType.getValue().equals("banner")) {
                            GdtNativeAd.this.notifyLoadSuccess(adNative);
                            return;
                        } else if (TextUtils.isEmpty(adNative.doGetImageUrl()) && TextUtils.isEmpty(GdtNativeAd.this.getAdIconUrl())) {
                            GdtNativeAd.this.notifyLoadFailed("51002");
                            return;
                        } else if (TextUtils.isEmpty(adNative.doGetImageUrl())) {
                            GdtNativeAd.this.loadIconImage(GdtNativeAd.this.getContext(), adNative);
                            return;
                        } else {
                            GdtNativeAd.this.loadBannerImage(GdtNativeAd.this.getContext(), adNative);
                            return;
                        }
                    case 10001:
                        GdtNativeAd.this.getListener().onAdExposed(GdtNativeAd.this);
                        return;
                    case 10002:
                        GdtNativeAd.this.notifyLoadFailed("51002");
                        return;
                    case 10005:
                        // Clicks go through the base class's onAdClicked rather than straight to
                        // the listener.
                        GdtNativeAd.this.onAdClicked();
                        return;
                    case 10007:
                        GdtNativeAd.this.getListener().onAdOpened(GdtNativeAd.this);
                        return;
                    case 10010:
                        GdtNativeAd.this.getListener().onVideoLoaded(GdtNativeAd.this);
                        return;
                    case 10011:
                        GdtNativeAd.this.getListener().onVideoStateChanged(GdtNativeAd.this);
                        return;
                    case 10016:
                        GdtNativeAd.this.getListener().onAdSkipped(GdtNativeAd.this);
                        return;
                    // Video start and completion also go through base-class hooks, not the
                    // listener.
                    case 200001:
                        GdtNativeAd.this.onVideoStart();
                        return;
                    case 200002:
                        GdtNativeAd.this.onVideoComplete();
                        return;
                    default:
                        return;
                }
            }
        });
        adNative.loadAd();
    }

    @Override
    protected void bindAdToView(APAdNativeAdContainer container, List<View> list) {
        ((AdNative) getAd()).doBindAdToView(container, list);
    }

    /**
     * Nothing to release on detach; the AdNative is torn down in destroy.
     */
    @Override
    protected void onDetached() {
    }

    @Override
    protected void registerViewForInteraction(ViewGroup viewGroup) {
        ((AdNative) getAd()).doRegisterViewForInteraction(viewGroup);
    }

    @Override
    protected APNativeVideoController createVideoController() {
        // Builds the controller only when the field is reported empty, so repeated calls return
        // the same instance.
        if (CoreUtils.isEmpty(this.videoController)) {
            this.videoController = new GdtVideoController(this);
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
     * Banner path used when an image URL exists; the result goes into imageBitmap.
     */
    public void loadBannerImage(final Context context, final AdNative adNative) {
        loadImage(context, adNative, true);
    }

    /**
     * Banner path used when only an icon URL exists; the result goes into iconBitmap.
     */
    public void loadIconImage(final Context context, final AdNative adNative) {
        loadImage(context, adNative, false);
    }

    /**
     * Chooses the image or icon URL by isImage, stores the fetched bitmap in the matching field
     * and only then reports success with the AdNative; any fetch failure reports "51002".
     */
    private void loadImage(final Context context, final AdNative adNative, final boolean isImage) {
        ImageLoader.loadImage(context, isImage ? adNative.doGetImageUrl() : adNative.doGetIconUrl(), new ImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                if (isImage) {
                    GdtNativeAd.this.imageBitmap = bitmap;
                } else {
                    GdtNativeAd.this.iconBitmap = bitmap;
                }
                GdtNativeAd.this.notifyLoadSuccess(adNative);
            }

            @Override
            public void onLoadFailed() {
                GdtNativeAd.this.notifyLoadFailed("51002");
            }
        });
    }

    /**
     * Does nothing unless hasVideo() is true, and the same guard applies to pauseVideo and
     * resumeVideo.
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
     * Not guarded by hasVideo(); it returns whatever the AdNative gives.
     */
    public View getVideoView() {
        return ((AdNative) getAd()).doGetVideoView();
    }

    @Override
    protected String getActionText() {
        return ((AdNative) getAd()).doGetActionText();
    }

    /**
     * Returns the same action text as getActionText, exposed publicly.
     */
    @Override
    public String getCtaText() {
        return ((AdNative) getAd()).doGetActionText();
    }

    @Override
    public void destroy() {
        // Base teardown runs first, then the AdNative's own destroyAd.
        super.destroy();
        ((AdNative) getAd()).destroyAd();
    }

    public Bitmap getImageBitmap() {
        return this.imageBitmap;
    }

    public Bitmap getIconBitmap() {
        return this.iconBitmap;
    }

    /**
     * Public counterpart of getDesc that reads the same description.
     */
    public String getDescription() {
        return ((AdNative) getAd()).doGetDesc();
    }
}
