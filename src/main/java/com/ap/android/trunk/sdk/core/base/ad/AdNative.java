/*
 * Each public do method wraps one abstract real hook in a try/catch that logs the failure and
 * gives a neutral result (null, false or nothing), so a network exception never reaches the
 * caller. Subclasses implement the real hooks for their network; realBindAdToView is the only hook
 * with a default, which just logs. doRegisterViewForInteraction goes through doBindAdToView, so it
 * is guarded the same way.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A network's native ad: the SDK reads its material (title, texts, image, icon, video) and binds
 * it to the app's own views. The do* calls never throw; a failing network call gives null.
 */
public abstract class AdNative extends Ad {
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String doGetIconUrl() {
        try {
            return realGetIconUrl();
        } catch (Exception e) {
            // Null here means either no icon or a failed read, and callers cannot tell the two
            // apart.
            LogUtils.w(TAG, "getIconUrl", e);
            return null;
        }
    }

    public String doGetImageUrl() {
        try {
            return realGetImageUrl();
        } catch (Exception e) {
            LogUtils.w(TAG, "getImageUrl", e);
            return null;
        }
    }

    public String doGetTitle() {
        try {
            return realGetTitle();
        } catch (Exception e) {
            LogUtils.w(TAG, "getTitle", e);
            return null;
        }
    }

    public String doGetDesc() {
        try {
            return realGetDesc();
        } catch (Exception e) {
            LogUtils.w(TAG, "getDesc", e);
            return null;
        }
    }

    public String doGetActionText() {
        try {
            return realGetActionText();
        } catch (Exception e) {
            LogUtils.w(TAG, "getActionText", e);
            return null;
        }
    }

    public boolean doCheckIsVideoADType() {
        try {
            return realCheckIsVideoADType();
        } catch (Exception e) {
            LogUtils.w(TAG, "checkIsVideoADType", e);
            // false on failure, so an ad whose type cannot be read is handled as a non-video ad.
            return false;
        }
    }

    public View doGetVideoView() {
        try {
            return realGetVideoView();
        } catch (Exception e) {
            LogUtils.w(TAG, "getVideoView", e);
            return null;
        }
    }

    public void doVideoPause() {
        try {
            realVideoPause();
        } catch (Exception e) {
            LogUtils.w(TAG, "videoPause", e);
        }
    }

    public void doVideoResume() {
        try {
            realVideoResume();
        } catch (Exception e) {
            LogUtils.w(TAG, "videoResume", e);
        }
    }

    /**
     * Unlike its siblings it has no do prefix, but it is guarded the same way.
     */
    public void setMute(boolean mute) {
        try {
            realSetMute(mute);
        } catch (Exception e) {
            LogUtils.w(TAG, "setMute", e);
        }
    }

    /** Binds the app's views in adContainer to the ad, so the network tracks their clicks and exposure. */
    public void doBindAdToView(ViewGroup adContainer, List<View> adViews) {
        try {
            realBindAdToView(adContainer, adViews);
        } catch (Exception e) {
            LogUtils.w(TAG, "bindAdToView", e);
        }
    }

    /** Makes the whole container a click area of the ad. */
    public void doRegisterViewForInteraction(ViewGroup container) {
        // Collections.singletonList is immutable, so a realBindAdToView override must not modify
        // the list it gets from here.
        doBindAdToView(container, Collections.<View>singletonList(container));
    }

    protected abstract boolean realCheckIsVideoADType() throws Exception;

    /**
     * realGetExposureView, realGetVideoSize and realGetVideoLength have no guarded do counterpart
     * here, so their exceptions reach whoever calls them.
     */
    protected abstract View realGetExposureView(Map<String, Object> map) throws Exception;

    protected abstract View realGetVideoView() throws Exception;

    protected abstract int[] realGetVideoSize() throws Exception;

    protected abstract double realGetVideoLength() throws Exception;

    protected abstract void realVideoPause() throws Exception;

    protected abstract void realVideoResume() throws Exception;

    protected abstract void realSetMute(boolean mute) throws Exception;

    protected abstract String realGetTitle() throws Exception;

    protected abstract String realGetActionText() throws Exception;

    protected abstract String realGetDesc() throws Exception;

    protected abstract String realGetIconUrl() throws Exception;

    protected abstract String realGetImageUrl() throws Exception;

    /** Hook run when the app's views are bound to the ad; the network wrapper adds its click and exposure tracking. */
    protected void realBindAdToView(ViewGroup adContainer, List<View> adViews) throws Exception {
        // adViews may be null, and the default then logs 0 views.
        LogUtils.i(TAG, "bind ad to " + (adViews == null ? 0 : adViews.size()) + " views");
    }
}
