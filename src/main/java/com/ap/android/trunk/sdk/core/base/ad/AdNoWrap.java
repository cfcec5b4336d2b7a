/*
 * Groups one do-nothing wrapper per ad kind, plus one for the SDK. Each ad wrapper's realCreate
 * calls fail, which at once reports Ad.AD_RESULT_LOAD_ERROR to the listener with a message such as
 * "banner is not supported"; realLoadAd and initPlugin do nothing. The native one also returns
 * empty material, and the SDK one reports itself unavailable, so AdSDK.init never reaches its
 * realInit.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import android.content.Context;
import android.view.View;

import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.Map;

/**
 * Wrappers for a network or ad kind the app does not ship: creating one reports a load failure, so
 * the caller moves on to its next source; the SDK one is never available.
 */
public class AdNoWrap {

    /**
     * Calls the listener synchronously inside realCreate; l is called without a null check, so it
     * must not be null.
     */
    private static void fail(String kind, AdListener l) {
        LogUtils.i("AdNoWrap", kind + " is not supported");
        l.onCallback(Ad.AD_RESULT_LOAD_ERROR, kind + " is not supported");
    }

    public static class AdNoWrapSplash extends AdSplash {
        @Override
        protected void realCreate(Context context, String wrappedPlaceId, AdListener l) {
            fail("splash", l);
        }

        @Override
        protected void realLoadAd() {
        }

        @Override
        public void initPlugin() {
        }
    }

    public static class AdNoWrapBanner extends AdBanner {
        @Override
        protected void realCreate(Context context, String wrappedPlaceId, AdListener l) {
            fail("banner", l);
        }

        @Override
        protected void realLoadAd() {
        }

        @Override
        public void initPlugin() {
        }
    }

    public static class AdNoWrapInterstitial extends AdInterstitial {
        @Override
        protected void realCreate(Context context, String wrappedPlaceId, AdListener l) {
            fail("interstitial", l);
        }

        @Override
        protected void realLoadAd() {
        }

        @Override
        public void initPlugin() {
        }
    }

    public static class AdNoWrapVideo extends AdVideo {
        @Override
        protected void realCreate(Context context, String wrappedPlaceId, AdListener l) {
            fail("video", l);
        }

        @Override
        protected void realLoadAd() {
        }

        @Override
        public void initPlugin() {
        }
    }

    /** A native ad without material: nothing to show, so every read is empty. */
    public static class AdNoWrapNative extends AdNative {
        @Override
        protected void realCreate(Context context, String wrappedPlaceId, AdListener l) {
            fail("native", l);
        }

        @Override
        protected void realLoadAd() {
        }

        @Override
        public void initPlugin() {
        }

        /**
         * Reports no video, so doCheckIsVideoADType gives false without reaching its catch.
         */
        @Override
        protected boolean realCheckIsVideoADType() {
            return false;
        }

        @Override
        protected View realGetExposureView(Map<String, Object> map) {
            return null;
        }

        @Override
        protected View realGetVideoView() {
            return null;
        }

        @Override
        protected int[] realGetVideoSize() {
            // An empty array rather than null, so a caller that checks the length sees no size.
            return new int[0];
        }

        @Override
        protected double realGetVideoLength() {
            // Zero length, matching the absence of any video.
            return 0;
        }

        @Override
        protected void realVideoPause() {
        }

        @Override
        protected void realVideoResume() {
        }

        @Override
        protected void realSetMute(boolean mute) {
        }

        @Override
        protected String realGetTitle() {
            return null;
        }

        @Override
        protected String realGetActionText() {
            return null;
        }

        @Override
        protected String realGetDesc() {
            return null;
        }

        @Override
        protected String realGetIconUrl() {
            return null;
        }

        @Override
        protected String realGetImageUrl() {
            return null;
        }
    }

    public static class ADNoWrapSDK extends AdSDK {
        private final String name;

        /**
         * One class serves any network, so the caller gives the name; it becomes the key prefix,
         * so a name such as foo makes getAppIDKey return foo_app_id.
         */
        public ADNoWrapSDK(String name) {
            this.name = name;
        }

        @Override
        public boolean isSDKAvaliable() {
            // Always false, so AdSDK.init logs and returns before realInit, and isInited stays
            // false.
            return false;
        }

        @Override
        protected String getKeyPrefix() {
            return name;
        }

        @Override
        protected void realInit(AdInitParams initParams) {
            // Reached only when called directly, since init stops at the availability check first.
            LogUtils.i("AdNoWrap", name + " sdk is not supported");
        }
    }
}
