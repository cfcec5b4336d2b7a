/*
 * Shows a native video ad in portrait and then falls back to the ad's static image. getView
 * inflates the layout once, places the video and app info according to how much screen height the
 * scaled video leaves, wires the skip, volume and close controls, and schedules the skip button.
 * The host then reports playback through updateCountdown and onVideoEnded. The end of the video or
 * a skip tap runs showCloseOnly, which clears the video layout so loadAdImage can rebuild it
 * around the downloaded image. Every step reads view fields set by inflateView, so the other
 * public methods rely on getView having run first.
 */
package app.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ap.android.trunk.sdk.ad.nativ.fit.BaseNativeAd2;
import com.ap.android.trunk.sdk.ad.nativ.fit.TickNativeAd;
import com.ap.android.trunk.sdk.ad.utils.ImageLoader;
import com.ap.android.trunk.sdk.ad.utils.SdkMaterialUtils;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.IdentifierGetter;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import app.ads.util.TouchAgent;

import appinfo.AppInfoViewBuilder;

public class InterstitialVideoViewHolder {

    private View inflatedView;

    private Context context;
    private BaseNativeAd2 adData;
    /**
     * Mark view shown with the ad. layoutAd places one in a container that showCloseOnly later
     * empties, which detaches it so loadAdImage can add it again.
     */
    private View adMarkView;

    private FrameLayout rootView;
    private ImageView closeView;

    private ViewGroup portraitRootLayout;
    private ViewGroup portraitAdContainer;
    private ViewGroup bottomMarkView;
    private ViewGroup bottomAppInfoView;
    private ViewGroup appInfoView;
    private TextView skipButton;
    private TextView countdownView;
    private ImageView volumeView;

    /**
     * Current mute state, seeded from the constructor. The click handler flips it only after the
     * controller call succeeds, so the flag and icon match the player even when a toggle throws.
     */
    private boolean muted;

    /**
     * Screen size is read once at construction and used for all scaling; a later rotation does not
     * update it.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Set by a skip tap so onVideoEnded does not rebuild the image layout a second time.
     */
    private boolean skipClicked = false;

    public InterstitialVideoViewHolder(Context context, BaseNativeAd2 adData, boolean mute) {
        this.adData = adData;
        this.context = context;
        screenHeight = CoreUtils.getScreenHeight(context);
        screenWidth = CoreUtils.getScreenWidth(context);
        this.muted = mute;
    }

    /**
     * Moves the shared close button out of rootView and layers it over the given view. The removal
     * must come first, because Android throws when a view that still has a parent is added to
     * another group.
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

    private View inflateView(ViewGroup group) {
        adMarkView = SdkMaterialUtils.getAdMarkView();
        int layoutId = IdentifierGetter.getLayoutIdentifier(context, "ap_ad_interstitial_video");
        View view = LayoutInflater.from(context).inflate(layoutId,
                group, false);
        int root_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_portrait_rootLayout");
        portraitRootLayout = (ViewGroup) view.findViewById(root_id);
        int portrait_ad_container_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_portrait_ad_container");
        portraitAdContainer = (ViewGroup) view.findViewById(portrait_ad_container_id);
        int appInfoView_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_portrait_app_info_view");
        appInfoView = (ViewGroup) view.findViewById(appInfoView_id);
        int portrait_bottom_mark_view_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_portrait_bottom_mark_view");
        bottomMarkView = (ViewGroup) view.findViewById(portrait_bottom_mark_view_id);
        int portrait_bottom_app_info_view_id = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_portrait_bottom_app_info_view");
        bottomAppInfoView = (ViewGroup) view.findViewById(portrait_bottom_app_info_view_id);

        int rootViewId = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_root_view");
        rootView = (FrameLayout) view.findViewById(rootViewId);
        int closeId = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_closeView");
        closeView = (ImageView) view.findViewById(closeId);
        closeView.setImageBitmap(SdkMaterialUtils.getCloseIcon());

        int skipId = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_skipBtn");
        skipButton = (TextView) view.findViewById(skipId);
        int volumeId = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_volumeView");
        volumeView = (ImageView) view.findViewById(volumeId);
        int countDownId = IdentifierGetter.getIDIdentifier(context, "ap_interstitial_video_countdownView");
        countdownView = (TextView) view.findViewById(countDownId);

        return view;
    }

    private void bindCloseView(TouchAgent touchAgent) {
        touchAgent.setupTouchAgent(closeView);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this holder. Its only message, 10001, reveals the skip button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10001:
                    skipButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private void scheduleSkipShow() {
        // The skip button stays hidden until this fires 5 × 1000 = 5000 ms later. showCloseOnly
        // removes the pending message so the button cannot reappear over the image.
        handler.sendEmptyMessageDelayed(10001, 5 * 1000);
    }

    /**
     * Places the video only for a TickNativeAd; any other ad type gets just the skip and volume
     * listeners. The layout is chosen by ratio = scaled video height / remaining height. On a
     * 1080×1920 screen a 1280×720 video gives scale 0.84375, scaledHeight round(607.5) = 608,
     * remainHeight 1312 and ratio ≈ 0.46, so the video gets a 608 px slot with the info below it.
     */
    private void layoutAd() {
        if (adData instanceof TickNativeAd) {
            int[] adSize = ((TickNativeAd) adData).getVideoSize();
            float scale = screenWidth * 1.0f / adSize[0];
            int scaledHeight = Math.round(adSize[1] * scale);
            float remainHeight = screenHeight - scaledHeight;
            adMarkView = SdkMaterialUtils.getAdMarkView();
            portraitRootLayout.setVisibility(View.VISIBLE);
            if (adData.getTitle() != null && adData.getDescription() != null && adData.getIconUrl() != null && adData.getImageUrl() != null) {
                float ratioFloat = (float) (scaledHeight * 1.0 / remainHeight);
                portraitAdContainer.setVisibility(View.VISIBLE);
                // A video at least as tall as the screen leaves remainHeight ≤ 0, making ratio
                // +Infinity or negative, so it takes the else branch. For example, a 720×1280
                // video scales to 1920 px on a 1080×1920 screen, leaving 0.
                if (ratioFloat >= 0 && ratioFloat < 2.6) {
                    appInfoView.setVisibility(View.VISIBLE);
                    AppInfoViewBuilder appInfoViewBuilder = new AppInfoViewBuilder(context, adData);
                    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, scaledHeight);
                    portraitAdContainer.addView(
                            ((TickNativeAd) adData).getVideoView(),
                            adParams);
                    portraitAdContainer.addView(adMarkView,
                            SdkMaterialUtils.getDefaultAdMarkLayoutParams());
                    appInfoView.addView(appInfoViewBuilder.build(appInfoView));
                    adData.registerView(appInfoView);

                } else {
                    // Tall video: it gets the full screen height, the info and mark move to the
                    // bottom overlay views, and the bottom info becomes the registered area.
                    appInfoView.setVisibility(View.GONE);
                    bottomAppInfoView.setVisibility(View.VISIBLE);
                    bottomMarkView.setVisibility(View.VISIBLE);
                    AppInfoViewBuilder appInfoViewBuilder = new AppInfoViewBuilder(context, adData);
                    FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight);
                    portraitAdContainer.addView(
                            ((TickNativeAd) adData).getVideoView(),
                            adParams);
                    bottomAppInfoView.addView(appInfoViewBuilder.build(bottomAppInfoView));
                    bottomMarkView.addView(adMarkView);
                    adData.registerView(bottomAppInfoView);

                }
            } else {
                // Incomplete metadata: the video fills the screen height and only
                // portraitAdContainer is registered, though appInfoView is still filled.
                portraitAdContainer.setVisibility(View.VISIBLE);
                AppInfoViewBuilder appInfoViewBuilder = new AppInfoViewBuilder(context, adData);
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight);
                portraitAdContainer.addView(
                        ((TickNativeAd) adData).getVideoView(),
                        adParams);
                portraitAdContainer.addView(adMarkView,
                        SdkMaterialUtils.getDefaultAdMarkLayoutParams());
                appInfoView.addView(appInfoViewBuilder.build(appInfoView));
                adData.registerView(portraitAdContainer);
            }

            // Outside portrait orientation the whole portrait root is registered as well as the
            // area chosen above.
            if (!CoreUtils.isActivityPortrait(context)) {
                adData.registerView(portraitRootLayout);
            }
            ((TickNativeAd) adData).setMuted(muted);
        }
        // The tap is recorded before the teardown so that a later onVideoEnded callback leaves the
        // image layout alone.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipClicked = true;
                showCloseOnly();
            }
        });

        volumeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The controller call runs before the flag flips, so when it throws, the state and
                // icon keep their old values and the error goes to CoreUtils.
                try {
                    if (!muted) {
                        adData.getVideoController().mute();
                    } else {
                        adData.getVideoController().unmute();
                    }

                    muted = !muted;
                    volumeView.setImageBitmap(muted ? SdkMaterialUtils.getMuteIcon() : SdkMaterialUtils.getVoiceIcon());
                } catch (Exception e) {
                    LogUtils.w("APAdInterstitialViewHolder", e.toString());
                    CoreUtils.handleExceptions(e);
                }

            }
        });
    }

    /**
     * Applies the constructor's mute choice to the icon and the controller. getView calls it last,
     * after layoutAd has attached the video.
     */
    private void updateVolumeIcon() {
        volumeView.setImageBitmap(muted ? SdkMaterialUtils.getMuteIcon() : SdkMaterialUtils.getVoiceIcon());
        if (muted) {
            adData.getVideoController().mute();
        } else {
            adData.getVideoController().unmute();
        }
    }

    /**
     * Cancels the pending skip reveal, empties every container the video layout may have used, and
     * hides the playback controls so only the close button remains before loadAdImage rebuilds the
     * content.
     */
    private void showCloseOnly() {
        handler.removeMessages(10001);
        portraitAdContainer.removeAllViews();
        appInfoView.removeAllViews();
        bottomMarkView.removeAllViews();
        bottomAppInfoView.removeAllViews();
        countdownView.setVisibility(View.GONE);
        volumeView.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
        loadAdImage();
    }

    /**
     * Uses the same width scaling and 2.6 cut-off as layoutAd, but on the downloaded bitmap. The
     * close button is layered onto the image in the short and incomplete-metadata cases. The tall
     * case adds the image bare and registers rootView.
     */
    private void loadAdImage() {
        final ImageView adImageView = new ImageView(context);
        ImageLoader.loadImage(context, adData.getImageUrl(), new ImageLoader.ImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                adImageView.setImageBitmap(bitmap);
                float scale = screenWidth * 1.0f / bitmap.getWidth();
                int scaledHeight = Math.round(bitmap.getHeight() * scale);
                adImageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, scaledHeight));
                float remain = screenHeight - scaledHeight;
                float ratio = (float) (scaledHeight * 1.0 / remain);
                if (adData.getTitle() != null && adData.getDescription() != null && adData.getIconUrl() != null && adData.getImageUrl() != null) {
                    // This is made visible in both ratio branches, even when the info ends up in
                    // appInfoView.
                    bottomAppInfoView.setVisibility(View.VISIBLE);
                    if (ratio >= 0 && ratio < 2.6) {
                        appInfoView.setVisibility(View.VISIBLE);
                        AppInfoViewBuilder appInfoViewBuilder = new AppInfoViewBuilder(context, adData);
                        appInfoView.addView(appInfoViewBuilder.build(appInfoView));
                        portraitAdContainer.addView(wrapWithCloseView(adImageView));
                        portraitAdContainer.addView(adMarkView,
                                SdkMaterialUtils.getDefaultAdMarkLayoutParams());
                        adData.registerView(portraitRootLayout);
                    } else {
                        appInfoView.setVisibility(View.GONE);
                        bottomAppInfoView.setVisibility(View.VISIBLE);
                        bottomMarkView.setVisibility(View.VISIBLE);
                        AppInfoViewBuilder appInfoViewBuilder = new AppInfoViewBuilder(context, adData);
                        portraitAdContainer.addView(adImageView);
                        bottomAppInfoView.addView(appInfoViewBuilder.build(bottomAppInfoView));
                        bottomMarkView.addView(adMarkView);
                        adData.registerView(rootView);
                    }

                } else {
                    appInfoView.setVisibility(View.VISIBLE);
                    portraitAdContainer.addView(wrapWithCloseView(adImageView));
                    portraitAdContainer.addView(adMarkView,
                            SdkMaterialUtils.getDefaultAdMarkLayoutParams());
                    adData.registerView(portraitAdContainer);
                }
            }

            // A failed download adds nothing, so the screen keeps only the close button left by
            // showCloseOnly.
            @Override
            public void onLoadFailed() {

            }
        });
    }

    /**
     * Builds on the first call only; later calls return the cached view and ignore both arguments.
     */
    public View getView(ViewGroup group, TouchAgent touchAgent) {
        if (inflatedView == null) {
            inflatedView = inflateView(group);
            layoutAd();
            bindCloseView(touchAgent);
            scheduleSkipShow();
            updateVolumeIcon();
        }
        return inflatedView;
    }

    public void onVideoEnded() {
        if (!skipClicked) {
            showCloseOnly();
        }
    }

    /**
     * Shows whole seconds remaining, treating timeMs as elapsed milliseconds, and requires adData
     * to be a TickNativeAd. A 30 s video at 12500 ms gives 30000 − 12500 = 17500, shown as 17.
     * Integer division truncates, so 999 ms left shows 0.
     */
    public void updateCountdown(int timeMs) {
        int interval = ((TickNativeAd) adData).getVideoDuration() * 1000 - timeMs;
        countdownView.setText("" + interval / 1000);
    }
}
