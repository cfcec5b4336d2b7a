/*
 * Builds the end-card screen shown after a video ad. It inflates one layout that holds separate
 * landscape, portrait and screenshots-only sections, then fills only one of them. getView inflates
 * once, caches the result and then lays it out. layoutViews reads the orientation and the ad's
 * style flags; in portrait it compares the scaled end-card image's height with the screen height
 * left below it to choose a builder for the app-info panel. The chosen section gets the image, an
 * ad mark view and click registration on the ad, and the close button is wired to the TouchAgent
 * during inflation.
 */
package ad.view;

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
import com.ap.android.trunk.sdk.ad.utils.SdkMaterialUtils;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import appinfo.AppInfoViewBuilder;
import appinfo.LongRatioCardBuilder;
import appinfo.LongRatioViewBuilder;
import appinfo.MidRatioCardBuilder;
import appinfo.MidRatioViewBuilder;
import appinfo.ShortRatioCardBuilder;
import appinfo.ShortRatioViewBuilder;
import app.ads.util.SizeUtils;
import app.ads.util.TouchAgent;

public class VideoEndCardHolder {
    private Context context;
    private View contentView;
    private AdInfo ad;
    /**
     * Screen size is read once in the constructor, so a later rotation or resize does not change
     * the layout math.
     */
    private int screenWidth;
    private int screenHeight;
    private ViewGroup rootView;
    private ViewGroup landRootLayout;
    private ViewGroup portraitRootLayout;
    private ViewGroup landAdContainer;
    private ViewGroup portraitAdContainer;
    private ViewGroup screenshotsRootLayout;
    private ViewGroup screenshotsAdContainer;
    private ImageView closeView;
    private ViewGroup landAppInfoView;
    private ViewGroup landMarkView;
    private ViewGroup adContainer;
    private ViewGroup appInfoView;
    private ViewGroup portraitBottomAppInfoView;
    private ViewGroup portraitBottomMarkView;
    private TouchAgent closeHelper;

    public VideoEndCardHolder(Context context, AdInfo ad, TouchAgent closeHelper) {
        this.ad = ad;
        this.context = context;
        this.closeHelper = closeHelper;
        screenHeight = CoreUtils.getScreenHeight(context);
        screenWidth = CoreUtils.getScreenWidth(context);
    }

    /**
     * Moves the close button out of rootView and stacks it above the given view in a full-size
     * FrameLayout. Android throws when a view that already has a parent is added again, so the
     * button must sit in rootView or have no parent at this point.
     */
    private View wrapWithClose(View view) {
        rootView.removeView(closeView);
        closeView.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(view);
        frameLayout.addView(closeView);
        return frameLayout;
    }

    /**
     * Portrait scales the end-card bitmap to the screen width and measures the space left below
     * it. On a 1080 by 1920 screen, a 540 by 480 bitmap gives rate 2.0, image height 960,
     * restHeight 960 and ratio 1.0, which picks the Mid builder. A 1080 by 1700 bitmap leaves 220
     * pixels, a ratio of about 7.7, and falls to the bottom-panel layout. A null bitmap or any
     * other failure is logged by the outer catch and stops the layout where it happened.
     */
    private void layoutViews() {
        try {
            // In portrait this image view is handed to whichever layout is chosen below; only some
            // branches wrap it with the close button.
            ImageView tmpView = new ImageView(context);
            closeView.setVisibility(View.VISIBLE);
            if (CoreUtils.isActivityPortrait(context)) {
                landRootLayout.setVisibility(View.GONE);
                Bitmap bitmap = ad.getEndCardBitmap();
                tmpView.setImageBitmap(bitmap);
                float rate = ((float) screenWidth) / bitmap.getWidth();
                int targetImageHeight = Math.round(bitmap.getHeight() * rate);
                tmpView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, targetImageHeight));
                // If the scaled image is taller than the screen, restHeight and ratio go negative.
                // That fails every ratio >= 0 test, so the info and bottom-info styles fall to the
                // bottom-panel layout. A restHeight of zero gives an infinite or NaN ratio with
                // the same outcome.
                float restHeight = screenHeight - targetImageHeight;
                // image height relative to the remaining screen height picks the layout below
                float ratio = (float) (targetImageHeight * 1.0 / restHeight);
                // The cast expects the container's parent to be a FrameLayout. The container
                // starts top-aligned, and the bottom-info and screenshot styles re-center it on
                // black just below.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) portraitAdContainer.getLayoutParams();
                layoutParams.gravity = Gravity.TOP;
                portraitAdContainer.setLayoutParams(layoutParams);
                if (ad instanceof AdInfo) {
                    try {
                        if (ad.isBottomInfoStyle() || ad.isScreenshotStyle()) {
                            portraitRootLayout.setBackgroundColor(Color.BLACK);
                            layoutParams.gravity = Gravity.CENTER;
                            portraitAdContainer.setLayoutParams(layoutParams);
                        }
                        // Ratio bands are below 0.8 short, 0.8 up to 1.5 mid and 1.5 up to 2.6
                        // long. Each band puts the image in adContainer and the built panel in
                        // appInfoView with the leftover height. Any other ratio draws the whole
                        // bitmap fitted to the screen above the bottom app-info strip.
                        if (ad.isInfoViewStyle()) {
                            if (ratio >= 0 && ratio < 0.8) {
                                ShortRatioViewBuilder viewBuilder = new ShortRatioViewBuilder(context, ad);
                                layoutAppInfoAd(tmpView, viewBuilder.build(appInfoView), (int) restHeight);
                            } else if (ratio >= 0.8 && ratio < 1.5) {
                                MidRatioViewBuilder viewBuilder = new MidRatioViewBuilder(context, ad);
                                layoutAppInfoAd(tmpView, viewBuilder.build(appInfoView), (int) restHeight);
                            } else if (ratio >= 1.5 && ratio < 2.6) {
                                LongRatioViewBuilder viewBuilder = new LongRatioViewBuilder(context, ad);
                                layoutAppInfoAd(tmpView, viewBuilder.build(appInfoView), (int) restHeight);
                            } else {
                                AppInfoViewBuilder viewBuilder = new AppInfoViewBuilder(context, ad);
                                layoutPortraitBottom(CoreUtils.heavyDrawViewByAspectRation(bitmap, screenWidth, screenHeight),
                                        viewBuilder.build(portraitBottomAppInfoView));
                            }
                        } else if (ad.isInfoCardStyle()) {
                            // Uses the same bands as the view style, but with card builders.
                            if (ratio >= 0 && ratio < 0.8) {
                                ShortRatioCardBuilder cardBuilder = new ShortRatioCardBuilder(context, ad);
                                layoutAppInfoAd(tmpView, cardBuilder.build(appInfoView), (int) restHeight);
                            } else if (ratio >= 0.8 && ratio < 1.5) {
                                MidRatioCardBuilder cardBuilder = new MidRatioCardBuilder(context, ad);
                                layoutAppInfoAd(tmpView, cardBuilder.build(appInfoView), (int) restHeight);
                            } else if (ratio >= 1.5 && ratio < 2.6) {
                                LongRatioCardBuilder cardBuilder = new LongRatioCardBuilder(context, ad);
                                layoutAppInfoAd(tmpView, cardBuilder.build(appInfoView), (int) restHeight);
                            } else {
                                AppInfoViewBuilder viewBuilder = new AppInfoViewBuilder(context, ad);
                                layoutPortraitBottom(CoreUtils.heavyDrawViewByAspectRation(bitmap, screenWidth, screenHeight),
                                        viewBuilder.build(portraitBottomAppInfoView));
                            }
                        } else if (ad.isBottomInfoStyle()) {
                            // Below 2.6 the image is wrapped with the close button, and the info
                            // panel takes WRAP_CONTENT height instead of restHeight.
                            if (ratio >= 0 && ratio < 2.6) {
                                AppInfoViewBuilder viewBuilder = new AppInfoViewBuilder(context, ad);
                                layoutAppInfoAd(wrapWithClose(tmpView), viewBuilder.build(appInfoView),
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                            } else {
                                AppInfoViewBuilder viewBuilder = new AppInfoViewBuilder(context, ad);
                                layoutPortraitBottom(CoreUtils.heavyDrawViewByAspectRation(bitmap, screenWidth, screenHeight),
                                        viewBuilder.build(portraitBottomAppInfoView));
                            }
                        } else {
                            // Remaining styles show only the image in the screenshots section,
                            // with the close button overlaid and the ad mark on top; clicks are
                            // registered on that section.
                            screenshotsRootLayout.setBackgroundColor(Color.BLACK);
                            screenshotsRootLayout.setVisibility(View.VISIBLE);
                            screenshotsAdContainer.setVisibility(View.VISIBLE);
                            screenshotsAdContainer.addView(wrapWithClose(tmpView));
                            screenshotsAdContainer.addView(SdkMaterialUtils.getAdMarkView(), SdkMaterialUtils
                                    .getDefaultAdMarkLayoutParams());
                            ad.registerClickViews(screenshotsRootLayout, screenshotsAdContainer);
                        }
                    } catch (final Exception e) {
                        // Errors in the style handling are logged as a warning and passed to
                        // CoreUtils.handleExceptions; the outer catch only logs.
                        LogUtils.w("APIADVideoEndCardViewHolder", "", e);
                        CoreUtils.handleExceptions(e);
                    }
                }
            } else {
                // Landscape hides the portrait section and fills the landscape one with a
                // full-screen rendering of the end-card bitmap. Info styles put the mark and an
                // AppInfoViewBuilder panel in their own slots, while other styles overlay the mark
                // on the image. The whole landscape section is registered for clicks.
                landRootLayout.setVisibility(View.VISIBLE);
                portraitRootLayout.setVisibility(View.GONE);
                try {
                    landAdContainer.addView(SizeUtils.createFullScreenView(ad.getEndCardBitmap()));
                    if (ad.isInfoViewStyle() || ad.isInfoCardStyle() || ad.isBottomInfoStyle()) {
                        landMarkView.addView(SdkMaterialUtils.getAdMarkView());
                        AppInfoViewBuilder viewBuilder = new AppInfoViewBuilder(context, ad);
                        View appInfoView = viewBuilder.build(landAppInfoView);
                        landAppInfoView.addView(appInfoView);
                    } else {
                        landAdContainer.addView(SdkMaterialUtils.getAdMarkView(), SdkMaterialUtils.getDefaultAdMarkLayoutParams());
                    }
                    ad.registerClickViews(landRootLayout, landRootLayout);
                } catch (final Exception e) {
                    LogUtils.w("APIADVideoEndCardViewHolder", "", e);
                    CoreUtils.handleExceptions(e);
                }
            }
        } catch (final Exception e) {
            LogUtils.e("APIADVideoEndCardViewHolder", "", e);
        }
    }

    /**
     * Shows the portrait section on black with the bottom info strip and mark visible. It puts the
     * pre-rendered card into adContainer and registers the whole portrait section as clickable.
     */
    private void layoutPortraitBottom(View card, View appInfoView) {
        portraitRootLayout.setBackgroundColor(Color.BLACK);
        portraitRootLayout.setVisibility(View.VISIBLE);
        portraitBottomMarkView.setVisibility(View.VISIBLE);
        portraitBottomAppInfoView.setVisibility(View.VISIBLE);
        adContainer.addView(card);
        portraitBottomAppInfoView.addView(appInfoView);
        portraitBottomMarkView.addView(SdkMaterialUtils.getAdMarkView());
        ad.registerClickViews(portraitRootLayout, portraitRootLayout);
    }

    /**
     * Puts the image and an ad mark into adContainer and the built panel into the appInfoView
     * field. That field's height is fixed to restHeight, or WRAP_CONTENT when that is passed. The
     * new LinearLayout params replace the old ones, so its parent must be a LinearLayout. Both
     * containers are registered with the ad as click areas within the portrait section.
     */
    private void layoutAppInfoAd(View card, View appInfoView, int restHeight) {
        portraitRootLayout.setVisibility(View.VISIBLE);
        this.appInfoView.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        this.appInfoView.addView(appInfoView);
        this.appInfoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, restHeight));
        adContainer.addView(card);
        adContainer.addView(SdkMaterialUtils.getAdMarkView(), SdkMaterialUtils
                .getDefaultAdMarkLayoutParams());
        ad.registerClickViews(portraitRootLayout, adContainer);
        ad.registerClickViews(portraitRootLayout, this.appInfoView);
    }

    /**
     * Inflates without attaching to the given parent, then finds each section by resource name
     * through IdentifierGetter and stores it in the fields that layoutViews uses. findViewById
     * returns null for a missing id, and layoutViews would then fail. The close button gets its
     * icon and the TouchAgent's touch handling here, before any layout runs.
     */
    private View inflateView(ViewGroup rootView) {
        View contentView = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, "ap_ad_interstitial"), rootView, false);
        this.rootView = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_interstitial_root_view"));
        closeView = (ImageView) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_interstitial_closeView"));
        closeView.setImageBitmap(SdkMaterialUtils.getCloseIcon());
        closeHelper.setupTouchAgent(closeView);
        landRootLayout = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_interstitial_land_rootLayout"));
        landAdContainer = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_interstitial_land_adContainer"));
        landAppInfoView = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_interstitial_land_app_info_view"));
        landMarkView = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_interstitial_land_mark_view"));
        portraitRootLayout = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_interstitial_portrait_rootLayout"));
        portraitAdContainer = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context,
                "ap_interstitial_portrait_ad_container_layout"));
        adContainer = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_interstitial_adContainer"));
        appInfoView = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context, "ap_interstitial_app_info_view"));
        portraitBottomAppInfoView = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context,
                "ap_interstitial_portrait_bottom_app_info_view"));
        portraitBottomMarkView = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context,
                "ap_interstitial_portrait_bottom_mark_view"));
        screenshotsRootLayout = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context,
                "ap_interstitial_portrait_rootLayout_style_onlyScreenshots"));
        screenshotsAdContainer = (ViewGroup) contentView.findViewById(IdentifierGetter.getIDIdentifier(context,
                "ap_interstitial_portrait_style_onlyScreenshots_ad_container"));
        return contentView;
    }

    /**
     * The first call inflates and then lays out, in that order because layoutViews reads the
     * fields inflateView sets. Later calls return the cached view and ignore rootView.
     */
    public View getView(ViewGroup rootView) {
        if (contentView == null) {
            contentView = inflateView(rootView);
            layoutViews();
        }
        return contentView;
    }

}
