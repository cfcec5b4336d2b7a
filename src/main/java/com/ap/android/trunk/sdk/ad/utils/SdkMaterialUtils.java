/*
 * Holds the images that decorate ads and builds small views and layout params for them. The images
 * are the per-platform ad marks and the close, voice, mute and web view close icons.
 * loadAdMaterials downloads the configured images into static fields shared by every caller, and
 * the getters and view builders read those fields later. Icon getters fall back to a bundled
 * drawable when nothing was downloaded, but the GDT, JD and KS mark views return null instead.
 * Results therefore depend on whether loading has finished when they are called.
 */
package com.ap.android.trunk.sdk.ad.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;

import app.ads.util.AdConfig;
import app.ads.util.SizeUtils;

public class SdkMaterialUtils {
    /**
     * Static cache set only by loadAdMaterials callbacks. Each field stays null until its download
     * succeeds and is never cleared by this class.
     */
    private static Bitmap apiAdMark = null;
    private static Bitmap gdtAdMark = null;
    private static Bitmap jdAdMark = null;
    private static Bitmap ksAdMark = null;
    private static Bitmap closeIcon = null;
    private static Bitmap webviewCloseIcon = null;
    private static Bitmap voiceIcon = null;
    private static Bitmap muteIcon = null;

    /**
     * The fallback is decoded from the bundled resource on every call and is not stored, so each
     * call without a downloaded icon returns a new bitmap.
     */
    public static Bitmap getVoiceIcon() {
        if (voiceIcon != null) {
            return voiceIcon;
        } else {
            return BitmapFactory.decodeResource(APCore.getContext().getResources(), IdentifierGetter
                    .getDrawableIdentifier(APCore.getContext(), "ap_ad_voice"));
        }
    }

    public enum AdPlatform {
        API, GDT, JD, KS
    }

    /**
     * Each configured URL starts its own asynchronous download, and this method returns at once.
     * Fields are assigned later, in callback order, so readers may see some images loaded and
     * others not. A null URL skips that image. A failed download leaves the field unchanged, so an
     * image from an earlier call stays in use.
     */
    public static void loadAdMaterials(AdConfig adConfig) {
        if (adConfig.getApiAdMarkUrl() != null) {
            ImageLoader.loadImage(APCore.getContext(), adConfig.getApiAdMarkUrl(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    apiAdMark = bitmap;
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }

        if (adConfig.getGdtAdMarkUrl() != null) {
            ImageLoader.loadImage(APCore.getContext(), adConfig.getGdtAdMarkUrl(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    gdtAdMark = bitmap;
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }

        if (adConfig.getJdAdMarkUrl() != null) {
            ImageLoader.loadImage(APCore.getContext(), adConfig.getJdAdMarkUrl(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    jdAdMark = bitmap;
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }
        if (adConfig.getKsAdMarkUrl() != null) {
            ImageLoader.loadImage(APCore.getContext(), adConfig.getKsAdMarkUrl(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    ksAdMark = bitmap;
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }

        if (adConfig.getCloseIconUrl() != null) {
            ImageLoader.loadImage(APCore.getContext(), adConfig.getCloseIconUrl(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    closeIcon = bitmap;
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }

        if (adConfig.getVoiceIconUrl() != null) {
            ImageLoader.loadImage(APCore.getContext(), adConfig.getVoiceIconUrl(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    voiceIcon = bitmap;
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }

        if (adConfig.getMuteIconUrl() != null) {
            ImageLoader.loadImage(APCore.getContext(), adConfig.getMuteIconUrl(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    muteIcon = bitmap;
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }

        if (adConfig.getWebviewCloseIconUrl() != null) {
            ImageLoader.loadImage(APCore.getContext(), adConfig.getWebviewCloseIconUrl(), new ImageLoader.ImageLoadListener() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    webviewCloseIcon = bitmap;
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }
    }

    /**
     * Same pattern as getVoiceIcon: the downloaded bitmap if present, otherwise a freshly decoded
     * bundled drawable.
     */
    public static Bitmap getMuteIcon() {
        if (muteIcon != null) {
            return muteIcon;
        } else {
            return BitmapFactory.decodeResource(APCore.getContext().getResources(), IdentifierGetter
                    .getDrawableIdentifier(APCore.getContext(), "ap_ad_mute"));
        }
    }

    public static Bitmap getCloseIcon() {
        if (closeIcon != null) {
            return closeIcon;
        } else {
            return BitmapFactory.decodeResource(APCore.getContext().getResources(), IdentifierGetter
                    .getDrawableIdentifier(APCore.getContext(), "ap_ad_close"));
        }
    }

    @Keep
    public static View getAdMarkView() {
        // Always returns a view: a 35x14 dp ImageView stretched with FIT_XY, showing the
        // downloaded API mark or else the bundled one.
        ImageView adMark = new ImageView(APCore.getContext());
        adMark.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dpToPx(APCore.getContext(), 35.0F), SizeUtils
                .dpToPx(APCore.getContext(), 14.0F)));
        adMark.setScaleType(ImageView.ScaleType.FIT_XY);
        if (apiAdMark != null) {
            adMark.setImageBitmap(apiAdMark);
        } else {
            adMark.setImageResource(IdentifierGetter.getDrawableIdentifier(APCore.getContext(), "ap_ad_mark"));
        }
        return adMark;
    }

    @Keep
    public static ViewGroup.LayoutParams getAdMarkViewPoint(ViewGroup.LayoutParams layoutParams) {
        // Copies only the width and height from the given params and pins the view to the
        // bottom-right corner of a FrameLayout parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(layoutParams);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        return lp;
    }

    @Keep
    public static View getBannerAdMarkView(AdPlatform platform) {
        Bitmap iconBmp = null;
        // Only the API platform has a bundled fallback. For GDT, JD and KS, a missing download
        // leaves iconBmp null and the method returns null, so callers must check before adding the
        // view.
        switch (platform) {
            case API:
                // This cast succeeds only when the bundled resource is a bitmap drawable.
                iconBmp = apiAdMark != null ? apiAdMark : ((BitmapDrawable) APCore.getContext().getResources().getDrawable(IdentifierGetter.getDrawableIdentifier(APCore.getContext(), "ap_ad_mark"))).getBitmap();
                break;
            case GDT:
                iconBmp = gdtAdMark;
                break;
            case JD:
                iconBmp = jdAdMark;
                break;
            case KS:
                iconBmp = ksAdMark;
                break;
        }

        ImageView adMark = new ImageView(APCore.getContext());
        // Banner marks are smaller than the other marks: 18x7 dp, stretched with FIT_XY.
        adMark.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dpToPx(APCore.getContext(), 18.0F), SizeUtils.dpToPx(APCore.getContext(), 7.0F)));
        adMark.setScaleType(ImageView.ScaleType.FIT_XY);

        if (iconBmp != null) {
            adMark.setImageBitmap(iconBmp);
            return adMark;
        } else {
            return null;
        }
    }

    @Keep
    public static View getGdtAdMarkView() {
        // The GDT, JD and KS mark builders share one shape. Each returns a 35x14 dp view when its
        // image was downloaded and null otherwise, with no bundled fallback.
        if (gdtAdMark != null) {
            ImageView adMark = new ImageView(APCore.getContext());
            adMark.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dpToPx(APCore.getContext(), 35.0F), SizeUtils
                    .dpToPx(APCore.getContext(), 14.0F)));
            adMark.setScaleType(ImageView.ScaleType.FIT_XY);
            adMark.setImageBitmap(gdtAdMark);
            return adMark;
        } else {
            return null;
        }
    }

    @Keep
    public static View getJDAdMarkView() {
        if (jdAdMark != null) {
            ImageView adMark = new ImageView(APCore.getContext());
            adMark.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dpToPx(APCore.getContext(), 35.0F), SizeUtils
                    .dpToPx(APCore.getContext(), 14.0F)));
            adMark.setScaleType(ImageView.ScaleType.FIT_XY);
            adMark.setImageBitmap(jdAdMark);
            return adMark;
        } else {
            return null;
        }
    }

    @Keep
    public static View getKSAdMarkView() {
        if (ksAdMark != null) {
            ImageView adMark = new ImageView(APCore.getContext());
            adMark.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dpToPx(APCore.getContext(), 35.0F), SizeUtils
                    .dpToPx(APCore.getContext(), 14.0F)));
            adMark.setScaleType(ImageView.ScaleType.FIT_XY);
            adMark.setImageBitmap(ksAdMark);
            return adMark;
        } else {
            return null;
        }
    }

    @Keep
    public static ViewGroup.LayoutParams getSplashAdMarkPoint(int... gravity) {
        // Starts from fixed 35x14 dp params and applies the gravity rules of the overload below.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(SizeUtils.dpToPx(APCore.getContext(), 35.0F), SizeUtils.dpToPx(APCore.getContext(), 14.0F));
        return getSplashAdMarkPoint(lp, gravity);
    }

    @Keep
    public static ViewGroup.LayoutParams getSplashAdMarkPoint(ViewGroup.LayoutParams layoutParams, int... gravity) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(layoutParams);
        // One gravity value is used as is, and two values are OR-ed, for example RIGHT and BOTTOM.
        // Zero values, or more than two, leave the FrameLayout default gravity in place.
        if (gravity.length == 1) {
            lp.gravity = gravity[0];
        } else if (gravity.length == 2) {
            lp.gravity = gravity[0] | gravity[1];
        }
        return lp;
    }

    /**
     * Falls back to the bundled web view close drawable, decoded anew on each call.
     */
    public static Bitmap getWebviewCloseIcon() {
        if (webviewCloseIcon != null) {
            return webviewCloseIcon;
        } else {
            return BitmapFactory.decodeResource(APCore.getContext().getResources(), IdentifierGetter
                    .getDrawableIdentifier(APCore.getContext(), "ap_webview_close"));
        }
    }

    /**
     * Returns wrap-content params at the bottom-right corner. The cast holds because
     * getAdMarkViewPoint always builds a FrameLayout.LayoutParams.
     */
    public static ViewGroup.LayoutParams getDefaultAdMarkLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams = (FrameLayout.LayoutParams) getAdMarkViewPoint(layoutParams);
        return layoutParams;
    }
}
