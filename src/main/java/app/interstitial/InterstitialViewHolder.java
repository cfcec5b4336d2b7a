/*
 * Shows a native ad as a static-image interstitial. getView inflates the layout once and calls
 * showAd, which takes the bitmap from a TickNativeAd or from the AdInfo of an ApiNativeAd or
 * SogouNativeAd. When a bitmap exists, showAd passes it to the portrait or landscape builder
 * according to the activity's orientation. The portrait builder picks from the ad's style,
 * metadata and scaled-image ratio: image on top with info below, full-screen image with a bottom
 * info bar, or an image-only card. The layout's single close button is shared, and the paths that
 * need it over the image move it out of rootView into a new wrapper.
 */
package app.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.ad.nativ.fit.ApiNativeAd;
import com.ap.android.trunk.sdk.ad.nativ.fit.BaseNativeAd2;
import com.ap.android.trunk.sdk.ad.nativ.fit.SogouNativeAd;
import com.ap.android.trunk.sdk.ad.nativ.fit.TickNativeAd;
import com.ap.android.trunk.sdk.ad.utils.SdkMaterialUtils;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import app.ads.util.SizeUtils;
import app.ads.util.TouchAgent;

import appinfo.AppInfoViewBuilder;
import appinfo.LongRatioCardBuilder;
import appinfo.LongRatioViewBuilder;
import appinfo.MidRatioCardBuilder;
import appinfo.MidRatioViewBuilder;
import appinfo.ShortRatioCardBuilder;
import appinfo.ShortRatioViewBuilder;

public class InterstitialViewHolder {
    private View inflatedView;

    private ViewGroup rootView;
    private ImageView closeView;
    private BaseNativeAd2 adData;
    /**
     * Mark view fetched by inflateView and used once, by createScreenshotLayout or by the
     * landscape info layout. The other portrait layouts fetch their own.
     */
    private View adMarkView;

    private ViewGroup landRootLayout;
    private ViewGroup landAdContainer;
    private ViewGroup landAppInfoView;
    private ViewGroup landMarkView;

    private ViewGroup portraitRootLayout;
    private ViewGroup portraitAdContainer;
    private ViewGroup adContainer;
    private ViewGroup appInfoView;
    private ViewGroup portraitBottomAppInfoView;
    private ViewGroup portraitBottomMarkView;
    private ViewGroup portraitScreenshotsRoot;
    private ViewGroup portraitScreenshotsContainer;

    private Context context;

    /**
     * Screen size is captured once at construction; rotation does not refresh it.
     */
    private int screenWidth;
    private int screenHeight;

    public InterstitialViewHolder(Context context, BaseNativeAd2 adData) {
        this.adData = adData;
        this.context = context;
        screenHeight = CoreUtils.getScreenHeight(context);
        screenWidth = CoreUtils.getScreenWidth(context);
    }

    /**
     * Detaches the shared close button from rootView before layering it over the image, because
     * Android throws when a view with a parent is added to another group.
     */
    private View wrapWithCloseView(View view) {
        rootView.removeView(closeView);
        closeView.setVisibility(View.VISIBLE);
        FrameLayout layout = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layout.setLayoutParams(params);
        layout.addView(view);
        layout.addView(closeView);
        return layout;
    }

    /**
     * One layout holds both the portrait and landscape trees. The show methods later reveal one
     * tree and hide the other.
     */
    private View inflateView(ViewGroup group) {
        adMarkView = SdkMaterialUtils.getAdMarkView();
        int layoutId = IdentifierGetter.getLayoutIdentifier(context, "ap_ad_interstitial");
        View view = LayoutInflater.from(context).inflate(layoutId,
                group, false);
        int rootViewId = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_root_view");
        rootView = (ViewGroup) view.findViewById(rootViewId);
        int closeId = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_closeView");
        closeView = (ImageView) view.findViewById(closeId);
        closeView.setImageBitmap(SdkMaterialUtils.getCloseIcon());

        int land_root_layout_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_land_rootLayout");
        landRootLayout = (ViewGroup) view.findViewById(land_root_layout_id);
        int land_ad_container_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_land_adContainer");
        landAdContainer = (ViewGroup) view.findViewById(land_ad_container_id);
        int land_app_info_view_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_land_app_info_view");
        landAppInfoView = (ViewGroup) view.findViewById(land_app_info_view_id);
        int land_mark_view_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_land_mark_view");
        landMarkView = (ViewGroup) view.findViewById(land_mark_view_id);

        int portrait_root_layout_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_portrait_rootLayout");
        portraitRootLayout = (ViewGroup) view.findViewById(portrait_root_layout_id);
        int portrait_ad_container_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_portrait_ad_container_layout");
        portraitAdContainer = (ViewGroup) view.findViewById(portrait_ad_container_id);

        int ad_container_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_adContainer");
        adContainer = (ViewGroup) view.findViewById(ad_container_id);
        int app_info_view_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_app_info_view");
        appInfoView = (ViewGroup) view.findViewById(app_info_view_id);
        int portrait_bottom_app_info_view_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_portrait_bottom_app_info_view");
        portraitBottomAppInfoView = (ViewGroup) view.findViewById(portrait_bottom_app_info_view_id);
        int portrait_bottom_mark_view_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_portrait_bottom_mark_view");
        portraitBottomMarkView = (ViewGroup) view.findViewById(portrait_bottom_mark_view_id);

        //纯图
        int portrait_screenshots_root_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_portrait_rootLayout_style_onlyScreenshots");
        portraitScreenshotsRoot = (ViewGroup) view.findViewById(portrait_screenshots_root_id);
        int portrait_screenshot_container_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_portrait_style_onlyScreenshots_ad_container");
        portraitScreenshotsContainer = (ViewGroup) view.findViewById(portrait_screenshot_container_id);

        return view;
    }

    /**
     * Any other ad type, or a null bitmap, leaves the inflated layout empty with nothing
     * registered.
     */
    private void showAd() {
        Bitmap bitmap = null;
        if (adData instanceof TickNativeAd) {
            bitmap = ((TickNativeAd) adData).getImageBitmap();
        } else if (adData instanceof ApiNativeAd || adData instanceof SogouNativeAd) {
            AdInfo adInfo = (AdInfo) adData.getAdInfo();
            bitmap = adInfo.getImageBitmap();
        }
        if (bitmap != null) {
            if (CoreUtils.isActivityPortrait(context)) {
                showPortraitImage(bitmap);
            } else {
                showLandscapeImage(bitmap);
            }
        }
    }

    /**
     * Scales the image to screen width and takes ratio = scaledHeight / (screenHeight −
     * scaledHeight). On a 1080×1920 screen, 1200×628 gives scale 0.9, height round(565.2) = 565,
     * remain 1355, ratio ≈ 0.42 (short). 1080×1080 gives remain 840, ratio ≈ 1.29 (mid), and
     * 1080×1350 gives remain 570, ratio ≈ 2.37 (long). Images at least as tall as the screen make
     * ratio negative or infinite and use the bottom layout.
     */
    private void showPortraitImage(Bitmap bitmap) {
        landRootLayout.setVisibility(View.GONE);
        portraitRootLayout.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        float scale = screenWidth * 1.0f / bitmap.getWidth();
        int scaledHeight = Math.round(bitmap.getHeight() * scale);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, scaledHeight));
        float remain = screenHeight - scaledHeight;
        float ratio = (float) (scaledHeight * 1.0 / remain);
        // getLayoutParams returns the container's own params object, so changing gravity alters it
        // directly. The cast needs the container's parent to be a FrameLayout, and it sits outside
        // the try.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) portraitAdContainer.getLayoutParams();
        params.gravity = Gravity.TOP;
        try {
            if (adData instanceof ApiNativeAd || adData instanceof SogouNativeAd) {
                AdInfo adInfo = (AdInfo) adData.getAdInfo();
                if (adInfo.isImageTextStyle()) {
                    closeView.setVisibility(View.VISIBLE);
                    if (ratio >= 0 && ratio < 0.8) {
                        // The leftover height becomes the info view's height, so image and info
                        // together fill the screen.
                        showLandscapeContentWithInfo(imageView, new ShortRatioViewBuilder(context, adInfo).build(appInfoView), (int) remain);
                    } else if (ratio >= 0.8 && ratio < 1.5) {
                        showLandscapeContentWithInfo(imageView, new MidRatioViewBuilder(context, adInfo).build(appInfoView), (int) remain);
                    } else if (ratio >= 1.5 && ratio < 2.6) {
                        showLandscapeContentWithInfo(imageView, new LongRatioViewBuilder(context, adInfo).build(appInfoView), (int) remain);
                    } else {
                        // Tall image: the redrawn full-screen view goes into adContainer and the
                        // info into the bottom bar.
                        View info = new AppInfoViewBuilder(context, adInfo).build(portraitBottomAppInfoView);
                        showPortraitBottomLayout(CoreUtils.heavyDrawViewByAspectRation(bitmap, screenWidth, screenHeight), info);
                    }
                } else if (adInfo.isCardStyle()) {
                    closeView.setVisibility(View.VISIBLE);
                    if (ratio >= 0 && ratio < 0.8) {
                        showLandscapeContentWithInfo(imageView, new ShortRatioCardBuilder(context, adInfo).build(appInfoView), (int) remain);
                    } else if (ratio >= 0.8 && ratio < 1.5) {
                        showLandscapeContentWithInfo(imageView, new MidRatioCardBuilder(context, adInfo).build(appInfoView), (int) remain);
                    } else if (ratio >= 1.5 && ratio < 2.6) {
                        showLandscapeContentWithInfo(imageView, new LongRatioCardBuilder(context, adInfo).build(appInfoView), (int) remain);
                    } else {
                        View info = new AppInfoViewBuilder(context, adInfo).build(portraitBottomAppInfoView);
                        showPortraitBottomLayout(CoreUtils.heavyDrawViewByAspectRation(bitmap, screenWidth, screenHeight), info);
                    }
                } else if (adInfo.isVerticalImageStyle()) {
                    // Vertical images are centred on black. When the info fits below, the close
                    // button is layered over the image and the info takes only the height it
                    // needs.
                    portraitRootLayout.setBackgroundColor(Color.BLACK);
                    //竖版图
                    params.gravity = Gravity.CENTER;
                    portraitAdContainer.setLayoutParams(params);
                    if (ratio >= 0 && ratio < 2.6) {
                        AppInfoViewBuilder infoViewBuilder = new AppInfoViewBuilder(context, adInfo);
                        View info = infoViewBuilder.build(appInfoView);
                        showLandscapeContentWithInfo(wrapWithCloseView(imageView), info,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        closeView.setVisibility(View.VISIBLE);
                        AppInfoViewBuilder infoViewBuilder = new AppInfoViewBuilder(context, adInfo);
                        View info = infoViewBuilder.build(portraitBottomAppInfoView);
                        showPortraitBottomLayout((ViewGroup) CoreUtils.heavyDrawViewByAspectRation(bitmap, screenWidth, screenHeight), info);
                    }
                } else {
                    //纯图
                    portraitScreenshotsRoot.setVisibility(View.VISIBLE);
                    // Image-only: the screenshot card is the only content and the only registered
                    // view.
                    portraitScreenshotsContainer.setVisibility(View.VISIBLE);
                    portraitScreenshotsContainer.addView(createScreenshotLayout(bitmap));
                    adData.registerView(portraitScreenshotsContainer);
                }
            } else {
                // Here adData can only be a TickNativeAd, since showAd supplies a bitmap for no
                // other non-API type. With all four metadata fields present, only the ratio
                // chooses between info-below and the bottom bar.
                params.gravity = Gravity.CENTER;
                portraitAdContainer.setLayoutParams(params);
                portraitRootLayout.setBackgroundColor(Color.BLACK);
                if (adData.getImageUrl() != null && adData.getIconUrl() != null && adData.getDescription() != null && adData.getTitle() != null) {
                    closeView.setVisibility(View.VISIBLE);
                    if (ratio >= 0 && ratio < 2.6) {
                        AppInfoViewBuilder infoViewBuilder = new AppInfoViewBuilder(context, adData);
                        View info = infoViewBuilder.build(appInfoView);
                        showLandscapeContentWithInfo(wrapWithCloseView(imageView),
                                info, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        AppInfoViewBuilder infoViewBuilder = new AppInfoViewBuilder(context, adData);
                        View info = infoViewBuilder.build(portraitBottomAppInfoView);
                        // This path uses the plain scaled imageView, not a redrawn full-screen
                        // view as the API paths do.
                        showPortraitBottomLayout(imageView, info);
                    }
                } else {
                    //纯图
                    portraitScreenshotsRoot.setVisibility(View.VISIBLE);
                    portraitScreenshotsContainer.setVisibility(View.VISIBLE);
                    portraitScreenshotsContainer.addView(createScreenshotLayout(bitmap));
                    adData.registerView(portraitScreenshotsContainer);
                }
            }
        } catch (Exception e) {
            // A failure is logged and passed to CoreUtils; views added before it stay in place.
            LogUtils.w("APAdInterstitialViewHolder", "", e);
            CoreUtils.handleExceptions(e);
        }
    }

    /**
     * Puts the info and a freshly fetched mark (not the field) in the bottom overlays, and
     * registers the whole portrait root as the clickable area.
     */
    private void showPortraitBottomLayout(View imageView, View info) {
        portraitRootLayout.setBackgroundColor(Color.BLACK);
        portraitBottomMarkView.setVisibility(View.VISIBLE);
        portraitBottomAppInfoView.setVisibility(View.VISIBLE);
        adContainer.addView(imageView);
        portraitBottomAppInfoView.addView(info);
        View adMarkView = SdkMaterialUtils.getAdMarkView();
        portraitBottomMarkView.addView(adMarkView);
        adData.registerView(portraitRootLayout);
    }

    /**
     * Serves the portrait image-on-top layouts. The info is added to appInfoView with the given
     * height (leftover pixels or WRAP_CONTENT), a fresh mark view sits over the image, and both
     * containers are registered.
     */
    private void showLandscapeContentWithInfo(View imageView, View appInfoViewBuilderView, int height) {
        appInfoView.addView(appInfoViewBuilderView);
        appInfoView.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        //背景填充
        adContainer.setBackgroundColor(Color.BLACK);
        adContainer.addView(imageView);
        appInfoView.setLayoutParams(new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, height));
        adContainer.addView(SdkMaterialUtils.getAdMarkView(),
                SdkMaterialUtils.getDefaultAdMarkLayoutParams());
        adData.registerView(adContainer);
        adData.registerView(appInfoView);
    }

    /**
     * Builds the image-only card. The shared close button is moved out of rootView, the image is
     * center-cropped inside 20 dp padding, and the field adMarkView is layered on top, so that
     * view must not already have a parent.
     */
    private View createScreenshotLayout(Bitmap bitmap) {
        rootView.removeView(closeView);
        closeView.setVisibility(View.VISIBLE);
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);
        int padding = SizeUtils.dpToPx(context, 20.0F);
        layout.setPadding(padding, padding, padding, padding);
        ImageView adImageView = new ImageView(context);
        adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adImageView.setImageBitmap(bitmap);
        layout.addView(adImageView);
        layout.addView(closeView);
        layout.addView(adMarkView,
                SdkMaterialUtils.getDefaultAdMarkLayoutParams());
        return layout;
    }

    /**
     * Every styled ad gets the full-screen image, the mark in landMarkView and the info below. A
     * TickNativeAd missing any metadata field, or an API/Sogou ad with no known style, gets the
     * image-only card instead. The landscape root is registered either way.
     */
    private void showLandscapeImage(Bitmap bitmap) {
        portraitRootLayout.setVisibility(View.GONE);
        landRootLayout.setVisibility(View.VISIBLE);
        try {
            //横版图
            if (adData instanceof TickNativeAd) {
                if (adData.getTitle() == null || adData.getDescription() == null
                        || adData.getIconUrl() == null || adData.getImageUrl() == null) {
                    //纯图创意
                    landAdContainer.addView(createScreenshotLayout(bitmap));
                } else {
                    //图文创意，显示大图
                    closeView.setVisibility(View.VISIBLE);
                    landAdContainer.addView(SizeUtils.createFullScreenView(bitmap));
                    landMarkView.addView(adMarkView);
                    AppInfoViewBuilder appInfoViewBuilder = new AppInfoViewBuilder(context, adData);
                    landAppInfoView.addView(appInfoViewBuilder.build(landAppInfoView));
                }
            } else if (adData instanceof ApiNativeAd || adData instanceof SogouNativeAd) {
                // The info builder receives adData here, where the portrait paths pass adInfo.
                AdInfo adInfo = (AdInfo) adData.getAdInfo();
                if (adInfo.isImageTextStyle() || adInfo.isCardStyle() || adInfo.isVerticalImageStyle()) {
                    closeView.setVisibility(View.VISIBLE);
                    landAdContainer.addView(SizeUtils.createFullScreenView(bitmap));
                    landMarkView.addView(adMarkView);
                    AppInfoViewBuilder appInfoViewBuilder = new AppInfoViewBuilder(context, adData);
                    landAppInfoView.addView(appInfoViewBuilder.build(landAppInfoView));
                } else {
                    landAdContainer.addView(createScreenshotLayout(bitmap));
                }
            }
            adData.registerView(landRootLayout);

        } catch (Exception e) {
            LogUtils.w("APAdInterstitialViewHolder", "", e);
            CoreUtils.handleExceptions(e);
        }
    }

    /**
     * Builds once; later calls return the cached view and ignore both arguments. touchAgent is
     * attached after showAd, wherever showAd moved the close button.
     */
    public View getView(ViewGroup group, TouchAgent touchAgent) {
        if (inflatedView == null) {
            inflatedView = inflateView(group);
            showAd();
            touchAgent.setupTouchAgent(closeView);
        }
        return inflatedView;
    }
}
