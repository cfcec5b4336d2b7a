/*
 * Base for wrapped ad implementations. Each public method calls a protected real* hook inside a
 * try/catch and turns a thrown exception into a listener callback with a result code, or into
 * logging. Subclasses must supply realCreate, realLoadAd and initPlugin; the other hooks default
 * to doing nothing or returning null or false. create must run first, because the error paths of
 * getView, destroyAd, loadAd and showAd use the listener stored there.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.Map;

@Keep
public abstract class Ad {
    /**
     * Event codes from 10000 to 10016 are passed to AdListener.onCallback. The error, landing and
     * splash groups below use separate six-digit ranges.
     */
    public static final int AD_RESULT_SUCCESS = 10000;
    public static final int AD_RESULT_SHOW = 10001;
    public static final int AD_RESULT_ERROR = 10002;
    public static final int AD_RESULT_LOAD = 10003;
    public static final int AD_RESULT_READY = 10004;
    public static final int AD_RESULT_CLICKED = 10005;
    public static final int AD_RESULT_CLOSE = 10006;
    public static final int AD_RESULT_VIDEO_PLAY_COMPLETE = 10007;
    public static final int AD_RESULT_VIDEO_PLAY_ERROR = 10008;
    public static final int AD_RESULT_VIDEO_PLAY_CLOSE = 10009;
    public static final int AD_RESULT_VIDEO_PLAY_START = 10010;
    public static final int AD_RESULT_VIDEO_PLAY_PAUSE = 10011;
    public static final int AD_RESULT_VIDEO_SKIP = 10012;
    public static final int AD_RESULT_DOWNLOAD_READY = 10013;
    public static final int AD_RESULT_DOWNLOAD_FINISHED = 10014;
    public static final int AD_RESULT_TIME_COUNT_DOWN = 10015;

    public static final int AD_RESULT_VIDEO_CONTINUE_PLAY = 10016;

    /**
     * Failure codes reported by the wrappers: showAd sends SHOW_ERROR, loadAd sends LOAD_ERROR,
     * and both getView variants send GET_VIEW_ERROR. create and destroyAd use the generic
     * AD_RESULT_ERROR.
     */
    public static final int AD_RESULT_SHOW_ERROR = 100021;
    public static final int AD_RESULT_LOAD_ERROR = 100022;
    public static final int AD_RESULT_GET_VIEW_ERROR = 100023;
    public static final int AD_RESULT_EXPOSURE = 100024;

    public static final int AD_RESULT_APP_WILL_ENTER_BACKGROUND = 200001;
    public static final int AD_RESULT_PRESENT_LANDING = 200002;
    public static final int AD_RESULT_DISMISS_LANDING = 200003;

    public static final int AD_RESULT_SPLASH_REAL_PLACEMENTID = 300000;
    protected static final String TAG = "AdWrap";
    /**
     * Used only in create's log line, so it must be set before create for the name to appear.
     */
    private String wrappedSdkName;


    /**
     * Set by create and read by the error paths of the other wrappers.
     */
    private AdListener listener;

    /**
     * Stores the listener before calling realCreate, so the other wrappers have it even when
     * realCreate throws. The failure callback goes to the l argument with the exception message,
     * which may be null.
     */
    public void create(Context context, String wrappedPlaceId, AdListener l) {
        LogUtils.i(TAG, "create: wrappedSDKName: " + wrappedSdkName + ", adType: " + this.getClass().getSimpleName() + ", info: " + wrappedPlaceId);
        listener = l;
        try {
            realCreate(context, wrappedPlaceId, l);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString(), e);
            l.onCallback(AD_RESULT_ERROR, e.getMessage());
        }
    }

    protected abstract void realCreate(Context context, String wrappedPlaceId, AdListener l) throws Exception;

    /**
     * Returns this so the call can be chained with create.
     */
    public Ad setWrappedSdkName(String wrappedSdkName) {
        this.wrappedSdkName = wrappedSdkName;
        return this;
    }

    public abstract void initPlugin();

    /**
     * Returns null both after a failure and when the subclass does not override realGetView, so
     * callers cannot tell these two cases apart from the return value.
     */
    public View getView() {
        try {
            return realGetView();
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            listener.onCallback(AD_RESULT_GET_VIEW_ERROR, e.getMessage());
        }
        return null;
    }

    protected View realGetView() throws Exception {
        return null;
    }


    /**
     * A failure during teardown is reported as the generic AD_RESULT_ERROR.
     */
    public void destroyAd() {
        try {
            realDestroy();
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            listener.onCallback(AD_RESULT_ERROR, e.getMessage());
        }
    }

    protected void realDestroy() throws Exception {
    }


    /**
     * Same as getView(), but the map is passed through unchanged to the subclass hook.
     */
    public View getView(Map<String, Object> map) {
        try {
            return realGetView(map);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            listener.onCallback(AD_RESULT_GET_VIEW_ERROR, e.getMessage());
        }
        return null;

    }

    protected View realGetView(Map<String, Object> map) throws Exception {
        return null;
    }

    /**
     * Failures from pause and resume are only logged and passed to CoreUtils.handleExceptions; the
     * listener is not told.
     */
    public void onPause() {
        try {
            realPause();
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString(), e);
            CoreUtils.handleExceptions(e);
        }
    }

    protected void realPause() throws Exception {
    }

    public void onResume() {
        try {
            realResume();
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString(), e);
            CoreUtils.handleExceptions(e);
        }
    }

    protected void realResume() throws Exception {
    }

    /**
     * 用于设置自定义的提示文字
     */
    public void setDeeplinkShowTips(String text) {
        // As with pause, a failure here does not reach the listener.
        try {
            this.realSetDeeplinkShowTips(text);
        } catch (Exception e) {
            LogUtils.w(TAG, "setDeeplinkShowTips()", e);
            CoreUtils.handleExceptions(e);
        }
    }

    protected void realSetDeeplinkShowTips(String text) {
    }

    /**
     * Unlike the other wrappers this has no try/catch, so an exception from realIsReady reaches
     * the caller. The default answer is false.
     */
    public boolean isReady() {
        return realIsReady();
    }

    protected boolean realIsReady() {
        return false;
    }

    public void loadAd() {
        try {
            realLoadAd();
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
            listener.onCallback(AD_RESULT_LOAD_ERROR, e.getMessage());
        }
    }

    protected abstract void realLoadAd() throws Exception;


    /**
     * obj is passed through untouched; what it must be depends on the subclass.
     */
    public void showAd(Object obj) {
        try {
            realShowAd(obj);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString(), e);
            listener.onCallback(AD_RESULT_SHOW_ERROR, e.getMessage());
        }
    }

    protected void realShowAd(Object object) throws Exception {
    }
}
