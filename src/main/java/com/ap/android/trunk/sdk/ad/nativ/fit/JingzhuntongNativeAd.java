/*
 * Loads a native ad through AdManager's "jingzhuntong" AdNative, which needs an Activity and a
 * nonzero slot size. setActivity must be called before loadAd; without it the load fails at once.
 * The listener maps callback codes to load success, failure with the platform message appended,
 * exposure, click and close. Title, description, image, action text, deeplink tips and view
 * binding forward to the AdNative from getAd(). Icons and video are not offered, so getIconUrl
 * returns null, isVideoAd returns false and createVideoController returns null.
 */
package com.ap.android.trunk.sdk.ad.nativ.fit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.APBaseAD;
import com.ap.android.trunk.sdk.ad.nativ.APAdNativeAdContainer;
import com.ap.android.trunk.sdk.ad.nativ.APNativeVideoController;
import com.ap.android.trunk.sdk.core.base.ad.AdManager;
import com.ap.android.trunk.sdk.core.base.ad.AdNative;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JingzhuntongNativeAd extends BaseNativeAd2 {
    /**
     * Supplied by setActivity; loadAd refuses to run without it and hands it to the AdNative.
     */
    private Activity activity;

    public JingzhuntongNativeAd(APBaseAD.AdType adType, APBaseAD.PlatformInfo platformInfo, String platformName, String placementId, AdSlotConfig adSlotConfig) {
        super(adType, platformInfo, platformName, placementId, adSlotConfig);
    }

    @Override
    protected String getSdkTag() {
        return "jingzhuntong_native";
    }

    @Override
    protected void loadAd() {
        // Checked before any request is built, so a missing activity fails with a reason and no
        // AdNative is created.
        if (this.activity == null) {
            notifyLoadFailed("51002current activity is null");
            LogUtils.e("JDAPNative", "Current activity is null...");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            int width = getSlotWidth();
            int height = getSlotHeight();
            // Either dimension at zero stops the load. For example, width 320 with height 0 fails
            // with "51002Error ad slot size".
            if (width == 0 || height == 0) {
                notifyLoadFailed("51002Error ad slot size");
                return;
            }
            params.put("posId", getSlotConfig().getPosId());
            params.put("width", width);
            params.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final AdNative adNative = AdManager.getInstance().getAdNative("jingzhuntong");
        adNative.create(getContext(), params.toString(), new AdListener() {
            @Override
            public void onCallback(int code, String message) {
                // Code 10000 reports success, 10002 fails with the message appended (message
                // "timeout" gives "51002timeout"), 100024 reports exposure, 10005 a click and
                // 10006 a close; any other code is ignored.
                if (code != 10000) {
                    if (code != 10002) {
                        if (code != 100024) {
                            if (code != 10005) {
                                if (code == 10006) {
                                    JingzhuntongNativeAd.this.getListener().onAdClosed(JingzhuntongNativeAd.this);
                                }
                                return;
                            }
                            JingzhuntongNativeAd.this.onAdClicked();
                            return;
                        }
                        JingzhuntongNativeAd.this.getListener().onAdExposed(JingzhuntongNativeAd.this);
                        return;
                    }
                    JingzhuntongNativeAd nativeAd = JingzhuntongNativeAd.this;
                    StringBuilder sb = new StringBuilder();
                    sb.append("51002");
                    sb.append(message);
                    nativeAd.notifyLoadFailed(sb.toString());
                    return;
                }
                JingzhuntongNativeAd.this.notifyLoadSuccess(adNative);
            }
        });
        // The activity is attached after create and before loadAd starts the request.
        adNative.setActivity(this.activity);
        adNative.loadAd();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the tips in the base class and also passes them to the loaded AdNative.
     */
    @Override
    public void setDeeplinkTips(String tips) {
        super.setDeeplinkTips(tips);
        ((AdNative) getAd()).setDeeplinkShowTips(tips);
    }

    @Override
    protected String getActionText() {
        return ((AdNative) getAd()).doGetActionText();
    }

    @Override
    protected String getDesc() {
        return ((AdNative) getAd()).doGetDesc();
    }

    @Override
    protected String getIconUrl() {
        return null;
    }

    @Override
    protected String getImageUrl() {
        return ((AdNative) getAd()).doGetImageUrl();
    }

    @Override
    protected void onDetached() {
    }

    @Override
    protected String getTitle() {
        return ((AdNative) getAd()).doGetTitle();
    }

    @Override
    protected boolean isVideoAd() {
        return false;
    }

    /**
     * Left empty; views for this ad are bound only through bindAdToView.
     */
    @Override
    protected void registerViewForInteraction(ViewGroup viewGroup) {
    }

    @Override
    protected void bindAdToView(APAdNativeAdContainer container, List<View> list) {
        ((AdNative) getAd()).doBindAdToView(container, list);
    }

    @Override
    protected APNativeVideoController createVideoController() {
        return null;
    }
}
