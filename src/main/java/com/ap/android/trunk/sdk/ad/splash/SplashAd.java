/*
 * Requests, loads and shows a splash ad for one slot, using whichever source the slot
 * configuration selects. The constructor checks the app configuration and builds a SplashView
 * whose callbacks handle skip, close, error, countdown and visibility. show() records the
 * container, sets the display duration and starts loading, either with the current config or after
 * requesting it. dispatchLoad routes each source key to a loader that builds a JSON config,
 * creates that source's ad and maps its numeric callback codes onto shared handlers such as
 * onSourceLoaded, onSourceFailed, onAdClicked, closeAd and reportImpression. renderAd then checks
 * the container and attaches the chosen result in a way specific to its source, and the boolean
 * state fields are cleared by resetState when the ad closes.
 */
package com.ap.android.trunk.sdk.ad.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.ap.android.trunk.sdk.ad.APAD;
import com.ap.android.trunk.sdk.ad.APBaseAD;
import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.ad.api.ApiAd;
import com.ap.android.trunk.sdk.ad.api.ApiAdListener;
import com.ap.android.trunk.sdk.ad.api.ApiAdLoader;
import com.ap.android.trunk.sdk.ad.utils.ADEventReporter;
import com.ap.android.trunk.sdk.ad.utils.APAdError;
import com.ap.android.trunk.sdk.ad.utils.ViewShowMonitor;
import com.ap.android.trunk.sdk.ad.utils.ViewVisibilityChecker;
import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.base.ad.Ad;
import com.ap.android.trunk.sdk.core.base.ad.AdManager;
import com.ap.android.trunk.sdk.core.base.ad.AdSplash;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.others.ErrorCodes;
import com.ap.android.trunk.sdk.core.utils.ActivityHandler;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import app.ads.util.AdConfig;
import app.ads.util.ClickGuard;
import app.ads.util.SizeUtils;
import app.ads.util.ValueHolder;

import ad.callback.SplashAdListener;

import sogou.SogouAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告
 */
public class SplashAd extends APBaseAD {
    static {
        // Runs once when the class loads, before any instance exists: AdManager is initialized
        // with the core context unless APAD already reports itself initialized.
        if (!APAD.isInitialized()) {
            AdManager.init(APCore.getContext());
        }
    }

    /**
     * show() rejects the call with 51003 while this is true, and resetState clears it.
     */
    private boolean requested = false;                  // 是否开始请求的标记  false-未开始   true-已开始
    /**
     * Set by show(); onResumeCleanup reads it, calls showLoadedAd unless loading has finished, and
     * then clears it.
     */
    private boolean loadPending = false;                // 是否等待开始的标记  false-未开始   true-已开始
    private boolean showing = false;                    // 是否正在展示的标记  false-未展示   true-正在展示
    private boolean rendered = false;                   // 是否资源渲染完成的标记  false-未渲染   true-已渲染
    /**
     * Captured in the constructor; show() compares it with the current orientation and fails with
     * 51009 if they differ.
     */
    private boolean landscape = false;                  // 创建时手机是否横屏的标记 false-竖屏   true-横屏
    /**
     * Together with fullScreen, this decides the ad height sent to the "jingzhuntong" and "tick"
     * sources.
     */
    private boolean hasBottomView = false;              // 是否设置了底部视图View
    private boolean fullScreen;                          //是否是全屏
    /**
     * Set by notifyFailed and notifyError; while it is true show() returns without doing anything.
     * notifyRequestStart and resetState clear it.
     */
    private boolean failed = false;                          //广告是否失败
    /**
     * While false, show() replaces adDuration with the wait time from AdConfig before passing it
     * to setDuration.
     */
    private boolean userSetInterval;                    // 是否开发者手动设置广告时长的标记  false-未设置   true-已设置
    private double adDuration = 3;                   // 广告显示时长
    /**
     * Sent as "showInterval" in the "jingzhuntong" JSON config.
     */
    private int showInterval = 5;                 //广告间隔时长

    private ViewGroup adContainer;    // 承载开屏广告的容器
    private SplashView splashView;                    // 承载开屏广告的SDK视图

    /**
     * The "gdt" loader passes skipView and skipViewPosition to its ad only when they are non-null.
     */
    private View skipView;
    private View bottomView;                        //底部视图View
    private FrameLayout.LayoutParams skipViewPosition;
    private SplashAdListener listener;              // 开屏监听器
    /**
     * Applied to "tick", "appicplay" and "sogou" ads in renderAd, but only when hasDeeplinkTips
     * returns true.
     */
    private String deeplinkTips;

    /**
     * onVisibilityChanged reads this: when the view becomes visible again after a click, the ad is
     * closed instead of resuming the countdown.
     */
    private boolean clicked = false;                    // 广告点击的标记 false-未点击   true-已点击

    private boolean viewVisible = false;                // 广告View是否可见的标记 false-不可见  true-可见
    /**
     * Ensures the monitor in renderAd calls reportImpression at most once per instance; resetState
     * does not clear it.
     */
    private boolean impressionReported = false;         // 是否已上报展示log的标记 false-未上报  true-已上报

    /**
     * Set by the "tick" callback code 200002; if it is set when the view becomes visible again
     * after a click, notifyAdSkipped runs before closeAd.
     */
    private boolean suspended = false;        // tick广告是否已回调过200002


    /**
     * 开屏构造器
     *
     * @param slotID     ad位置id
     * @param listener   listener 每个方法会多次回调
     */
    public SplashAd(String slotID, SplashAdListener listener) {
        // Passes the slot ID, the splash type value, two empty strings and the "ad_splash" tag to
        // the base class.
        super(slotID, AdType.AD_TYPE_SPLASH.getValue(), "", "", "ad_splash");

        this.listener = listener;

        //如果配置没有传入，则直接失败
        if (isConfigMissing()) {
            // Returning here skips init(), the orientation snapshot and the SplashView setup
            // below.
            notifyFailed(59992);
            return;
        }

        //判断参数是否合法
        checkConfig();

        init();

        // This snapshot of the orientation is what show() compares against later.
        landscape = CoreUtils.isPhoneInLandscape(APCore.getContext());
        splashView = new SplashView(getContext());
        splashView.setSlotID(slotID);
        splashView.setCallback(new SplashView.Callback() {
            @Override
            public void onSkip() {
                // Skip taps are forwarded only when the current result comes from "tick", through
                // that AdSplash's onSkipClick; for other sources the tap does nothing here.
                if (getCurrentResult().getSourceName().equals("tick")) {
                    ((AdSplash) SplashAd.this.getCurrentResult().getAd()).onSkipClick();
                }
            }

            @Override
            public void onClose() {
                // 关闭广告的逻辑处理
                closeAd();
            }

            @Override
            public void onError() {
                // A view error is reported as load failure 51005; notifyError also marks the ad
                // failed and releases it.
                notifyError(51005);
            }

            @Override
            public void onCountdown(int sec) {
                // 倒计时的回调
                dispatchCountdown(sec);
            }

            @Override
            public void onViewVisibleChanged(boolean visible) {
                // Only stores the flag; the timer's pause and resume are handled by
                // onVisibilityChanged, which the ViewShowMonitor drives.
                viewVisible = visible;
            }
        });

    }

    /**
     * 倒计时回调
     */
    private void dispatchCountdown(long countdown) {
        // SplashView passes an int, which widens to long here; the "gdt" path passes a value
        // parsed from its callback message.
        if (null != listener) {
            listener.onAdCountdown(countdown);
        }
    }

    /**
     * 加载快手广告
     */
    private void loadKuaishouAd(final AdSlot slot) {
        // The placement ID goes into "posId" and the slot ID into "slotID"; both, plus the request
        // ID and weight, are kept for the AdResult objects built in the callback.
        String SlotId = slot.getPlacementId();                                               //broadId参数上报使用
        String UUID = getRequestId();                            //uuId参数上报使用
        final int weight = slot.getWeight();                                    //权重，在回调的时候直接使用
        final AdSplash ksAdSplash = AdManager.getInstance().getAdSplash("kuaishou");
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the object is still serialized with whatever fields
        // were put before the failure.
        try {
            jsonObject.put("posId", SlotId);
            jsonObject.put("slotID", getSlotID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Callback codes are mapped as follows: 10000 registers a loaded result, 10001 reports an
        // impression, 100021 raises ad error 51002, 10002 fails this source with 51002, 10005
        // marks the ad clicked and records the click, and 10006 closes the ad; any other code is
        // ignored.
        ksAdSplash.create(getContext(), jsonObject.toString(), new AdListener() {
            @Override
            public void onCallback(int code, String message) {
                switch (code) {
                    case 10000:
                        onSourceLoaded(new AdResult(weight, "kuaishou", ksAdSplash, UUID, slot));
                        break;
                    case 10001:
                        reportImpression();
                        break;
                    case 100021:
                        notifyAdError(51002);
                        break;
                    case 10002:
                        onSourceFailed(new AdResult(weight, "kuaishou", ksAdSplash, UUID, slot), 51002);
                        break;
                    case 10005:
                        //点击事件
                        clicked = true;
                        onAdClicked("kuaishou", SlotId);
                        break;
                    case 10006:
                        closeAd();
                        break;
                }
            }
        });
        // loadAd is called after create, so the listener above is registered before any callback
        // can arrive.
        ksAdSplash.loadAd();
    }

    /**
     * The listener hears about the failure through onAdPresentFail, with a message looked up from
     * ErrorCodes, before release() runs; the failed flag makes later show() calls return
     * immediately.
     */
    private void notifyFailed(int code) {
        failed = true;
        if (null != listener) {
            listener.onAdPresentFail(this, new APAdError(code, ErrorCodes.getErrorMsg(code)));
        }
        release();
    }

    /**
     * 加载广点通广告
     */
    private void loadGdtAd(final AdSlot slot) {

        // This source needs a current Activity; without one the source fails with 51002, after its
        // AdSplash has been fetched but before create is called.
        Activity activity = ActivityHandler.getActivity();
        final String broadID = slot.getPlacementId();
        final int weight = slot.getWeight();
        final String uuid = getRequestId();

        final AdSplash splash = AdManager.getInstance().getAdSplash("gdt");
        if (activity == null) {
            LogUtils.w("APAdSplash", "activity is empty.");
            onSourceFailed(new AdResult(weight, "gdt", splash, uuid, slot), 51002);
            return;
        }
        // The slot supplies the app ID, which this source receives together with the placement ID
        // as "posId".
        String appid = slot.getAppId();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", appid);
            jsonObject.put("posId", broadID);
        } catch (JSONException e) {
            LogUtils.e("APAdSplash", e.toString(), e);
            CoreUtils.handleExceptions(e);
        }
        if (skipView != null) {
            splash.setSkipView(skipView);
        }
        if (skipViewPosition != null) {
            splash.setSkipViewPosition(skipViewPosition);
        }
        splash.setActivity(activity);

        // Code 10001 has two meanings depending on the interface mode: separated mode treats it as
        // render success, and integrated mode treats it as the load result.
        splash.create(getContext(), jsonObject.toString(), new AdListener() {
            @Override
            public void onCallback(int code, String msg) {
                switch (code) {
                    case 10000:
                        onSourceLoaded(new AdResult(weight, "gdt", splash, uuid, slot));
                        break;
                    case 10001:
                        // 1）如果是分离的接口，此回调代表渲染成功
                        // 2）如果是非分离的接口，此回调代表加载成功
                        if (splash.isSeparatedInterface()) {
                            // 独立
                            onRenderSuccess();
                        } else {
                            // In integrated mode a load that arrives after the request timed out
                            // clears the container and breaks without registering a result.
                            if (isTimedOut()) {
                                if (null != adContainer) {
                                    adContainer.removeAllViews();
                                }
                                //超时移除
                                break;
                            }
                            onSourceLoaded(new AdResult(weight, "gdt", splash, uuid, slot));
                        }
                        break;
                    case 10002:
                        LogUtils.e("APAdSplash", "gdt" + "->error:" + msg);
                        // In the same mode an error that arrives after the timeout is only logged;
                        // onSourceFailed is not called.
                        if (!splash.isSeparatedInterface() && isTimedOut()) {
                            LogUtils.w("APAdSplash", "Splash request has timed out. No callback will be performed.");
                            return;
                        }
                        onSourceFailed(new AdResult(weight, "gdt", splash, uuid, slot), 51002);
                        break;
                    case 10005:
                        // 点击事件的回调
                        onAdClicked("gdt", broadID);
                        break;
                    case 10006:
                        closeAd();
                        break;
                    case 10015:
                        // The countdown arrives as a message string parsed as a long; a message
                        // that is not numeric throws NumberFormatException from Long.parseLong.
                        dispatchCountdown(Long.parseLong(msg));
                        break;
                    case 100021:
                        notifyAdError(51011);
                        break;
                    case 100024:
                        reportImpression();
                        break;
                }
            }
        });
        // The bottom view is attached after create and before loadAd or showAd, so the ad has it
        // before it starts loading or showing.
        if (bottomView != null) {
            splash.setBottomView(bottomView);
        }
        // Separated mode only loads here and shows later in renderAd. Integrated mode shows
        // straight into the container set by show(), so loading and display happen together, and a
        // null container fails the source with 51002.
        if (splash.isSeparatedInterface()) {
            // 独立接口
            splash.loadAd();
        } else {
            // 一体化接口
            ViewGroup adContainer = this.adContainer;
            if (null != adContainer) {
                splash.showAd(adContainer);
            } else {
                onSourceFailed(new AdResult(weight, "gdt", splash, uuid, slot), 51002);
            }
        }
    }

    /**
     * Marks the ad failed and reports through onAdLoadFail, whereas notifyFailed reports through
     * onAdPresentFail; both then release.
     */
    private void notifyError(int code) {
        failed = true;
        if (null != listener) {
            listener.onAdLoadFail(this, new APAdError(code, ErrorCodes.getErrorMsg(code)));
        }
        release();
    }


    /**
     * If ClickGuard allows touch for this slot, the slot is marked as touched. The click event is
     * then reported with the source and placement, tracked, and passed to the listener's
     * onAdFinished.
     */
    private void onAdClicked(String source, String slotID) {
        if (ClickGuard.isTouchEnabled(getContext(), getSlotID())) {
            ClickGuard.markTouched(getContext(), getSlotID());
        }
        reportEvent(source, slotID, APBaseAD.AdEvent.AD_EVENT_CLICK);
        trackEvent(APBaseAD.TrackEvent.AD_EVENT_CLICK);
        if (null != listener) {
            listener.onAdFinished(this);
        }
    }

    /**
     * @param slot
     * @function jingzhuntong开屏加载
     */
    private void loadJingzhuntongAd(final AdSlot slot) {
        Activity activity = ActivityHandler.getActivity();
        final String broadID = slot.getPlacementId();
        final String uuid = getRequestId();
        final int weight = slot.getWeight();
        final AdSplash jingSplah = AdManager.getInstance().getAdSplash("jingzhuntong");
        // The Activity is handed to the ad before the null check, so a null Activity is set on it
        // and the source then fails with 51002.
        jingSplah.setActivity(activity);
        if (activity == null) {
            LogUtils.e("APAdSplash", "activity is empty");
            onSourceFailed(new AdResult(weight, "jingzhuntong", jingSplah, uuid, slot), 51002);
            return;
        }


        JSONObject jsonObject = new JSONObject();
        int hightBottom;
        // With a bottom view and not full screen, the height is the screen height minus the bottom
        // view's measured height; for example 1920 px minus 320 px gives 1600 px. Both dimensions
        // are converted to dp before being sent.
        if (hasBottomView && !fullScreen) {
            hightBottom = CoreUtils.getScreenHeight(getContext()) - CoreUtils.getMeasuredHeight(bottomView);
        } else {
            hightBottom = CoreUtils.getScreenHeight(getContext());
        }
        int widthBottom = CoreUtils.getScreenWidth(getContext());

        try {
            jsonObject.put("width", SizeUtils.pxToDp(getContext(), widthBottom));
            jsonObject.put("height", SizeUtils.pxToDp(getContext(), hightBottom));
            jsonObject.put("showInterval", showInterval);
            jsonObject.put("slotId", broadID);
            // touch is true only when ClickGuard allows touch for the slot and a non-empty touch
            // config exists for it.
            jsonObject.put("touch", ClickGuard.isTouchEnabled(getContext(), getSlotID()) && !TextUtils.isEmpty(ClickGuard.getTouchConfig(getSlotID())));
        } catch (JSONException e) {
            LogUtils.i("APAdSplash", e.getMessage());
            CoreUtils.handleExceptions(e);
        }

        // Unlike the other loaders, this one creates the ad with APCore's context rather than
        // getContext().
        jingSplah.create(APCore.getContext(), jsonObject.toString(), new AdListener() {
            @Override
            public void onCallback(int code, String message) {
                // Codes 10002 and 100022 both fail the source. Code 10004 registers the result and
                // immediately calls onRenderSuccess, so onAdLoadSuccess fires at load time for
                // this source.
                switch (code) {
                    case 10002:
                    case 100022:
                        onSourceFailed(new AdResult(weight, "jingzhuntong", jingSplah, uuid, slot), 51002);
                        break;
                    case 10004:
                        onSourceLoaded(new AdResult(weight, "jingzhuntong", jingSplah, uuid, slot));
                        onRenderSuccess();
                        break;
                    case 10005:
                        clicked = true;
                        onAdClicked("jingzhuntong", broadID);
                        break;
                    case 10006:
                        closeAd();
                        break;
                    case 100021:
                        notifyAdError(51011);
                        break;
                    case 100024:
                        reportImpression();
                        break;
                }
            }
        });
        if (bottomView != null) {
            jingSplah.setBottomView(bottomView);
        }
        jingSplah.loadAd();
    }

    /**
     * @return 是否有缺失值
     * @function 判断参数是否有缺失
     */
    private boolean isConfigMissing() {
        // Returns true only when all four values are empty: the app ID and channel from APCore and
        // the two read from the context. If any one is present, the config counts as present.
        return TextUtils.isEmpty(APCore.getAppId()) &&
                TextUtils.isEmpty(APCore.getChannelIdValue()) &&
                TextUtils.isEmpty(CoreUtils.readAppId(getContext())) &&
                TextUtils.isEmpty(CoreUtils.readChannelId(getContext()));
    }

    /**
     * @function 判断参数是否合法
     */
    private void checkConfig() {
        // Fails with 59992 when the "CoreConfig" config is empty and CoreUtils reports that no
        // config is loaded; the constructor continues after this call either way.
        if (!CoreUtils.loadConfig(getContext(), "CoreConfig").isNotEmpty() && !CoreUtils.isConfigLoaded(getContext())) {
            notifyFailed(59992);
        }
    }

    /**
     * Driven by the ViewShowMonitor. When the view is visible and the ad was clicked, the user has
     * returned after the click, so the ad closes; when visible and not clicked, the countdown
     * resumes; when hidden, the countdown pauses.
     */
    private void onVisibilityChanged(boolean isVisible) {
        LogUtils.v("APAdSplash", "ad view visible : " + isVisible + "，clicked state ：" + clicked);
        if (isVisible) {
            if (clicked) {
                if (suspended) {
                    notifyAdSkipped();
                }
                closeAd();
            } else {
                splashView.getCountTimer().resume();
            }
        } else {
            splashView.getCountTimer().pause();
        }
    }

    /**
     * 加载搜狗平台广告
     *
     * @param slot
     */
    private void loadSogouAd(final AdSlot slot) {
        final String uuid = getRequestId();
        final String broadID = slot.getPlacementId();
        // These listener methods map loader events onto this class's notify and source handlers;
        // the empty methods are events this splash does not act on.
        ApiAdListener sogouLoadListener = new ApiAdListener() {
            @Override
            public void onLoadStart() {
                notifyAdFinished();
                splashView.getCountTimer().pause();
            }

            @Override
            public void onLoadFail() {
            }

            @Override
            public void onImageLoaded(AdInfo adEntity, Bitmap bitmap) {
                // Both the image-loaded and image-failed events register the source as loaded with
                // its AdInfo, so a failed image does not fail the source.
                onSourceLoaded(new AdResult(slot.getWeight(), "sogou", adEntity, uuid, slot));
            }

            @Override
            public void onImageFailed(AdInfo adInfo, Bitmap bitmap) {
                onSourceLoaded(new AdResult(slot.getWeight(), "sogou", adInfo, uuid, slot));
            }

            @Override
            public void onShowStart() {
            }

            @Override
            public void onShow(AdInfo adInfo) {
                onSourceFailed(new AdResult(slot.getWeight(), "sogou", null, uuid, slot), 51002);
            }

            @Override
            public void onClickStart() {
            }

            @Override
            public void onClickAd(AdInfo adInfo) {
                // A null AdInfo fails with 51002. Otherwise getCreativeType picks the handler: 1
                // calls handleMainClick, 0 calls handleImageClick, and -1 fails with 51002.
                if (null == adInfo) {
                    notifyFailed(51002);
                    return;
                }
                switch (getCreativeType(adInfo)) {
                    case 1:
                        adInfo.handleMainClick(APCore.getContext());
                        break;
                    case 0:
                        adInfo.handleImageClick(APCore.getContext());
                        break;
                    case -1:
                        notifyFailed(51002);
                        break;
                }
            }

            @Override
            public void onCloseStart() {
            }

            @Override
            public void onClose(AdInfo adInfo) {
                onSourceFailed(new AdResult(slot.getWeight(), "sogou", null, uuid, slot), 51002);
            }

            @Override
            public void onCompleteStart() {
            }

            @Override
            public void onComplete(AdInfo adInfo) {
                onSourceFailed(new AdResult(slot.getWeight(), "sogou", null, uuid, slot), 51002);
            }

            @Override
            public void onSkipStart() {
                notifyAdShown();
                splashView.getCountTimer().pause();
            }

            @Override
            public void onSkip(AdInfo adInfo) {
            }

            @Override
            public void onPauseStart() {
                notifyAdSkipped();
                splashView.getCountTimer().pause();
            }

            @Override
            public void onPause(AdInfo adInfo) {
            }

            @Override
            public void onResume(AdInfo adInfo) {
                clicked = true;
                onAdClicked("sogou", broadID);
            }
        };

        // The loader receives the request ID so its requests can be matched with this splash
        // request.
        final SogouAdLoader loader = new SogouAdLoader(getContext(), uuid);
        SogouAdLoader.SogouErrorListener sogouErrorListener = new SogouAdLoader.SogouErrorListener() {
            @Override
            public void onError(String error) {
                // The error text is stored in ValueHolder only for the literal
                // "#template_placement_id#" placement, but it is reported as a request event for
                // every placement.
                if (broadID.equals("#template_placement_id#")) {
                    ValueHolder.setValue(error);
                }
                ADEventReporter.report("sogou", getSlotID(), error, APBaseAD.AdEvent.AD_EVENT_REQUEST, uuid);
            }
        };
        // The loader gets the slot ID, the placement and the source config from the slot
        // configuration, plus both listeners.
        loader.load(getSlotID(), broadID, getSlotConfig().getSourceConfig(), sogouLoadListener, sogouErrorListener);
    }

    /**
     * 加载appicplay广告
     *
     * @param slot
     */
    private void loadAppicplayAd(final AdSlot slot) {
        final String broadID = slot.getPlacementId();
        final int weight = slot.getWeight();
        final String uuid = getRequestId();
        LogUtils.v("APAdSplash", "api splash ad load, slotID:" + broadID + ",weight:" + weight);
        // One ApiAdLoader is created per placement, and load below gets the request ID.
        ApiAdLoader apiAdLoader = new ApiAdLoader(getContext(), broadID);
        apiAdLoader.setListener(new ApiAdListener() {
            @Override
            public void onLoadStart() {
                notifyAdFinished();
                splashView.getCountTimer().pause();
            }

            @Override
            public void onLoadFail() {
            }

            @Override
            public void onImageLoaded(AdInfo adEntity, Bitmap bitmap) {
                onSourceLoaded(new AdResult(slot.getWeight(), "appicplay", adEntity, uuid, slot));
            }

            @Override
            public void onImageFailed(AdInfo adInfo, Bitmap bitmap) {
                onSourceLoaded(new AdResult(slot.getWeight(), "appicplay", adInfo, uuid, slot));
            }

            @Override
            public void onShowStart() {
            }

            @Override
            public void onShow(AdInfo adInfo) {
                onSourceFailed(new AdResult(slot.getWeight(), "appicplay", null, uuid, slot), 51002);
            }

            @Override
            public void onClickStart() {
            }

            @Override
            public void onClickAd(AdInfo adInfo) {
                if (null == adInfo) {
                    notifyFailed(51002);
                    return;
                }
                switch (getCreativeType(adInfo)) {
                    case 1:
                        adInfo.handleMainClick(APCore.getContext());
                        break;
                    case 0:
                        adInfo.handleImageClick(APCore.getContext());
                        break;
                    case -1:
                        notifyFailed(51002);
                        break;
                }
            }

            @Override
            public void onCloseStart() {
            }

            @Override
            public void onClose(AdInfo adInfo) {
                // Close and complete fail the source with 51012, the one code onLoadError routes
                // to notifyAdError instead of notifyFailed.
                onSourceFailed(new AdResult(slot.getWeight(), "appicplay", null, uuid, slot), 51012);
            }

            @Override
            public void onCompleteStart() {
            }

            @Override
            public void onComplete(AdInfo adInfo) {
                onSourceFailed(new AdResult(slot.getWeight(), "appicplay", null, uuid, slot), 51012);
            }

            @Override
            public void onSkipStart() {
                notifyAdShown();
                splashView.getCountTimer().pause();
            }

            @Override
            public void onSkip(AdInfo adInfo) {
            }

            @Override
            public void onPauseStart() {
                notifyAdSkipped();
                // Here the countdown is stopped rather than paused as in the other handlers.
                splashView.getCountTimer().stop();
            }

            @Override
            public void onPause(AdInfo adInfo) {
            }

            @Override
            public void onResume(AdInfo adInfo) {
                clicked = true;
                onAdClicked("appicplay", broadID);
            }
        });
        apiAdLoader.load(uuid);
    }

    /**
     * @param slot 开屏 tick加载
     */
    private void loadTickAd(final AdSlot slot) {
        final String broadID = slot.getPlacementId();
        final int weight = slot.getWeight();
        final String uuid = getRequestId();
        // The express flag comes from the slot config, with true as the default passed in.
        boolean renderBySdk = getSlotConfig().isExpress(getSlotID(), true);
        JSONObject jsonObject = new JSONObject();
        // With a bottom view and not full screen, the height is 80% of the screen, truncated to an
        // int; for example 2000 px gives 1600 px. Otherwise the full screen height is used.
        int temp = hasBottomView && !fullScreen ? (int) (CoreUtils.getScreenHeight(getContext()) * 0.8) : CoreUtils.getScreenHeight(getContext());
        try {
            jsonObject.put("ad_group_id", getSlotID());
            jsonObject.put("slot_id", broadID);
            jsonObject.put("width", CoreUtils.getScreenWidth(getContext()));
            jsonObject.put("height", temp);
            jsonObject.put("express", renderBySdk);
            // The wait time from AdConfig is sent with the request and is also the value show()
            // uses as the default duration.
            jsonObject.put("waitTime", AdConfig.getInstance(getContext()).getWaitTime());
            jsonObject.put("is_mobile_network_directly_download", APAD.isEnabled());
            jsonObject.put("is_relied_spush", AdConfig.getInstance(getContext()).isReliedSpush());
            jsonObject.put("requestID", uuid);
        } catch (JSONException e) {
            LogUtils.i("APAdSplash", e.getMessage());
            CoreUtils.handleExceptions(e);
        }
        final AdSplash Sdk = AdManager.getInstance().getAdSplash("tick");
        Sdk.create(getContext(), jsonObject.toString(), new AdListener() {
            @Override
            public void onCallback(int code, String message) {
                // Code 10005 records the click before setting clicked. Code 200001 notifies and
                // pauses the countdown. Code 200002 sets suspended and notifies. Code 300000
                // stores the message in ValueHolder only for the template placement.
                switch (code) {
                    case 10000:
                        onSourceLoaded(new AdResult(weight, "tick", Sdk, uuid, slot));
                        break;
                    case 10001:
                        reportImpression();
                        break;
                    case 10005:
                        //点击
                        onAdClicked("tick", broadID);
                        clicked = true;
                        break;
                    case 10002:
                        onSourceFailed(new AdResult(weight, "tick", Sdk, uuid, slot), 51002);
                        break;
                    case 200001:
                        notifyAdFinished();
                        splashView.getCountTimer().pause();
                        break;
                    case 200002:
                        suspended = true;
                        notifyAdShown();
                        break;
                    case 300000:
                        if (broadID.equals("#template_placement_id#")) {
                            ValueHolder.setValue(message);
                        }
                        break;
                }
            }
        });
        Sdk.loadAd();
    }

    /**
     * Clears the failed flag before telling the listener, so a show() after a successful resume is
     * not ignored.
     */
    private void notifyRequestStart() {
        failed = false;
        if (null != listener) {
            listener.onAdPresentSuccess(this);
        }
    }

    private void notifyAdShown() {
        if (null != listener) {
            listener.onAdShown(this);
        }
    }

    private void notifyAdSkipped() {
        if (null != listener) {
            listener.onAdExposed(this);
        }
    }

    private void notifyAdFinished() {
        if (null != listener) {
            listener.onAdClicked(this);
        }
    }

    /**
     * Unlike notifyFailed and notifyError, this does not set failed, so later show() calls are not
     * ignored because of it.
     */
    private void notifyAdError(int code) {
        if (null != listener) {
            listener.onAdError(this, new APAdError(code, ErrorCodes.getErrorMsg(code)));
        }
        release();
    }

    /**
     * Dismissal is reported only when a listener exists: the "appicplay" ad is told it closed, the
     * countdown pauses and onAdDismissed fires. resetState runs whether or not a listener is set.
     */
    private void closeAd() {
        if (null != listener) {
            if (getCurrentResult().getSourceName().equals("appicplay")) {
                ((ApiAd) getCurrentResult().getAd()).onClosed();
            }
            if (null != splashView) {
                splashView.getCountTimer().pause();
            }
            listener.onAdDismissed(this);
        }
        resetState();
    }

    //展示成功回调
    private void reportImpression() {
        // Only runs with a listener. It tracks and reports the impression for the current source
        // and placement, marks AdInfo-based results as exposed, and then calls the listener.
        if (null != listener) {
            trackEvent(APBaseAD.TrackEvent.AD_EVENT_IMPRESSION);
            reportEvent(getCurrentResult().getSourceName(), getCurrentResult().getSlot().getPlacementId(), APBaseAD.AdEvent.AD_EVENT_IMPRESSION);

            // Only the "appicplay" and "sogou" results hold an AdInfo, so the cast is limited to
            // them.
            if (getCurrentResult().getSourceName().equals("appicplay") || getCurrentResult().getSourceName().equals("sogou")) {
                ((AdInfo) getCurrentResult().getAd()).onExposed();
            }
            //曝光
            listener.onAdSkipped(this);
        }
    }

    /**
     * Tracks and reports the render event for the current source before the listener's
     * onAdLoadSuccess.
     */
    private void onRenderSuccess() {
        LogUtils.e("APAdSplash", "splash call back render success.....");
        trackEvent(APBaseAD.TrackEvent.AD_EVENT_RENDER);
        reportEvent(getCurrentResult().getSourceName(), getCurrentResult().getSlot().getPlacementId(), APBaseAD.AdEvent.AD_EVENT_RENDER);
        if (null != listener) {
            listener.onAdLoadSuccess(this);
        }
    }

    /**
     * Clears the per-show flags so show() can be called again; impressionReported, suspended,
     * viewVisible and landscape keep their values.
     */
    private void resetState() {
        loadPending = false;
        requested = false;
        rendered = false;
        showing = false;
        clicked = false;
        failed = false;
    }

    /**
     * @param adInfo
     * @return 1、0，或 -1（无可用素材）
     * @function 根据广告素材判断点击时的处理方式
     */
    private int getCreativeType(AdInfo adInfo) {
        // Returns 1 when main material exists. It returns 0 when image material exists, the phone
        // is in portrait, and both text and subtext are present. Otherwise it returns -1; for
        // example, an image with text but empty subtext gives -1.
        if (!TextUtils.isEmpty(adInfo.getMainMaterial())) {
            return 1;
        }
        if (!TextUtils.isEmpty(adInfo.getImageMaterial())) {
            if (!CoreUtils.isPhoneInLandscape(APCore.getContext())) {
                if (!TextUtils.isEmpty(adInfo.getTextMaterial()) && !TextUtils.isEmpty(adInfo.getSubTextMaterial())) {
                    return 0;
                }
            }
        }
        return -1;
    }

    @Override
    protected void dispatchLoad(String type, AdSlot slot) {
        // The base implementation runs before any source-specific work.
        super.dispatchLoad(type, slot);

        // Loading only runs on the main looper; any other thread fails the source with 51013 and
        // weight -1.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            onSourceFailed(new AdResult(-1, type, null, getRequestId(), slot), 51013);
            return;
        }

        switch (type) {
            case "kuaishou":
                loadKuaishouAd(slot);
                break;
            case "gdt":
                // The "gdt" load is posted to a Handler on the current (main) looper, so it runs
                // after the current message, and only when the Activity is in portrait.
                if (CoreUtils.isActivityPortrait(getContext())) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadGdtAd(slot);
                        }
                    });
                }
                break;
            case "tick":
                loadTickAd(slot);
                break;
            case "appicplay":
                loadAppicplayAd(slot);
                break;
            case "sogou":
                loadSogouAd(slot);
                break;
            case "jingzhuntong":
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadJingzhuntongAd(slot);
                    }
                });
                break;
            default:
                // Any key not handled above is reported as an unsupported source, with a null ad.
                onSourceUnsupported(new AdResult(slot.getWeight(), type, null, getRequestId(), slot));
        }
    }

    @Override
    protected List<String> getSourceNames() {
        // Returns a new mutable list of the six source keys that dispatchLoad handles, so callers
        // may change it.
        return new ArrayList<>(Arrays.asList("appicplay", "tick", "gdt", "sogou", "jingzhuntong", "kuaishou"));
    }

    @Override
    protected void onResumeCleanup() {
        // notifyRequestStart runs first, so the listener hears onAdPresentSuccess before a pending
        // ad is shown; loadPending is cleared once it has been acted on.
        notifyRequestStart();
        if (loadPending) {
            if (!isFinished()) {
                showLoadedAd();
            }
            loadPending = false;
        }
    }

    @Override
    protected void onLoadError(int code, String message) {
        // 51012 goes to onAdError without marking the ad failed; every other code goes through
        // notifyFailed.
        if (code == 51012) {
            notifyAdError(code);
        } else {
            notifyFailed(code);
        }
    }

    @Override
    protected void onFinish() {

    }

    /**
     * @function 对广告具体进行展示
     */
    @RequiresApi(api = 16)
    @Override
    protected void renderAd() {

        // Rendering stops if loading has finished or the request was cancelled.
        if (isFinished()) {
            return;
        }

        if (cancelled) {
            return;
        }

        // Posting to the container delays the checks until after it has been laid out, when
        // getHeight returns its real size.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // 检查广告容器是否可见
                if (!ViewVisibilityChecker.isViewVisible(adContainer)) {
                    notifyAdError(51011);
                    return;
                }
                LogUtils.i("APAdSplash", "==========广告容器尺寸检查==========");
                int screenHeight = CoreUtils.getScreenHeight(getContext());
                LogUtils.i("APAdSplash", "屏幕容器高度：" + screenHeight);
                int containerHeight = adContainer.getHeight();
                LogUtils.i("APAdSplash", "广告容器高度：" + containerHeight);
                // The container must be at least 75% of the screen height; for example a 1920 px
                // screen needs 1440 px, so a 1400 px container fails with 51011.
                int minHeight = (int) (screenHeight * 0.75);
                LogUtils.i("APAdSplash", "广告容器最小高度：" + minHeight);
                LogUtils.i("APAdSplash", "广告容器是否满足展示需求：" + true);
                if (containerHeight < minHeight) {
                    LogUtils.e("APAdSplash", "广告容器不满足屏幕高度的75%");
                    notifyAdError(51011);
                    return;
                }
                // The splash view takes the container's measured size.
                splashView.setSize(adContainer.getWidth(), adContainer.getHeight());

                final ViewShowMonitor monitor = new ViewShowMonitor(getContext(), splashView);
                monitor.setViewShowStateChangeListener(new ViewShowMonitor.ViewShowStateListener() {
                    @Override
                    public void onViewShowStart(View view) {
                        // The first show start reports the impression once; checking is then
                        // switched off so the callback does not repeat.
                        if (!impressionReported) {
                            reportImpression();
                            impressionReported = true;
                        }
                        monitor.setNeedCheckingShow(false);
                    }

                    @Override
                    public void onViewShowEnd() {
                    }

                    @Override
                    public void onViewDetached() {
                    }

                    @Override
                    public void onVisibilityChanged(boolean isVisible) {
                        SplashAd.this.onVisibilityChanged(isVisible);
                    }
                });

                AdInfo _ad;
                // Only the "tick", "appicplay"/"sogou" and "kuaishou" branches attach the monitor,
                // so monitor impressions and visibility-driven timer control apply only to them.
                switch (getCurrentResult().getSourceName()) {
                    case "gdt":
                        AdSplash _gdt = (AdSplash) getCurrentResult().getAd();
                        // In separated mode the ad is shown now; in integrated mode it was already
                        // shown into the container during loading, so only render success is
                        // signalled.
                        if (_gdt.isSeparatedInterface()) {
                            _gdt.showAd(adContainer);
                        } else {
                            onRenderSuccess();
                        }
                        break;
                    case "jingzhuntong":
                        ((AdSplash) getCurrentResult().getAd()).showAd(adContainer);
                        break;
                    case "tick":
                        // The splash view is added to the container before the ad view is placed
                        // inside it; the countdown starts only after render success is reported.
                        adContainer.addView(splashView);
                        Ad sdkAd = (AdSplash) getCurrentResult().getAd();
                        //如果有deeplink提示，则设置deeplink提示
                        if (hasDeeplinkTips()) {
                            sdkAd.setDeeplinkShowTips(deeplinkTips);
                        }
                        splashView.setAdView(sdkAd.getView());
                        splashView.addView(monitor);
                        onRenderSuccess();
                        splashView.getCountTimer().start();
                        break;
                    case "appicplay":
                    case "sogou":
                        adContainer.addView(splashView);
                        //如果有deeplink提示，则设置deeplink提示
                        _ad = (AdInfo) getCurrentResult().getAd();
                        if (hasDeeplinkTips()) {
                            _ad.setDeeplinkShowTips(deeplinkTips);
                        }

                        View adInfoView;
                        try {
                            // A build exception fails with 51014 and a null view fails with 51002,
                            // both through notifyError; in both cases the monitor and the
                            // countdown are never started.
                            adInfoView = splashView.buildAdView(_ad);
                        } catch (Exception e) {
                            notifyError(51014);
                            LogUtils.e("APAdSplash", "assemble Splash view error -- > " + e);
                            return;
                        }

                        if (adInfoView == null) {
                            notifyError(51002);
                            return;
                        }
                        // The same view is passed to bindViews for both of its parameters.
                        _ad.bindViews(adInfoView, adInfoView);
                        monitor.setNeedCheckingShow(true);
                        splashView.addView(monitor);
                        onRenderSuccess();
                        splashView.getCountTimer().start();
                        break;
                    case "kuaishou":
                        Ad ksAd = (AdSplash) getCurrentResult().getAd();
                        // The ad is shown with the current Activity first, and only then is its
                        // view fetched; a null view fails with 51014 through notifyAdError.
                        ksAd.showAd(ActivityHandler.getActivity());
                        View view = ksAd.getView();
                        if (null != view) {
                            splashView.setKSAdView(view);
                            splashView.addView(monitor);
                            adContainer.addView(splashView);
                            onRenderSuccess();
                        } else {
                            notifyAdError(51014);
                        }
                        break;
                    default:
                        // Reaching here means a result from a source this switch has no branch
                        // for.
                        throw new IllegalStateException("Unexpected value: " + getCurrentResult().getSourceName());
                }
            }
        });
    }

    /**
     * @function 是否有deeplink提示，有返回true
     */
    private boolean hasDeeplinkTips() {
        // Returns true only for a non-null, non-empty value.
        try {
            if (deeplinkTips != null && !deeplinkTips.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            // do nothing
        }
        return false;
    }

    private boolean isFailed() {
        return failed;
    }


    /**
     * @param adContainer 添加广告view的容器
     * @function 在adContainer中请求并展示开屏广告
     */
    public void show(ViewGroup adContainer) {
        // Calls made after a failure are ignored without notifying the listener.
        if (isFailed()) {
            return;
        }

        // 判断广告状态
        if (requested || showing) {
            notifyFailed(51003);
            return;
        }

        // 判断横竖屏是否与创建时一致
        if (landscape != CoreUtils.isPhoneInLandscape(APCore.getContext())) {
            notifyAdError(51009);
            return;
        }

        // 更新开屏广告的容器
        this.adContainer = adContainer;
        // Any existing children are removed from the new container before loading starts.
        CoreUtils.removeAllViews(adContainer);

        // 更新广告配置的展示时长
        if (!userSetInterval) {
            // For example, a config wait time of 5 replaces the default of 3; a user-set duration
            // is kept as it is.
            adDuration = AdConfig.getInstance(getContext()).getWaitTime();
        }

        setDuration(adDuration);

        // 置等待加载的flag为true
        loadPending = true;

        // When AdConfig already has content, loading starts at once; otherwise the config is
        // requested first with parameters built for this slot.
        if (AdConfig.getInstance(getContext()).isNotEmpty()) {
            loadWithConfig();
        } else {
            requestConfig(AdConfig.buildRequestParams(getContext(), getSlotID()));
        }
        // 广告请求事件
        trackEvent(APBaseAD.TrackEvent.AD_EVENT_REQUEST);
    }
}
