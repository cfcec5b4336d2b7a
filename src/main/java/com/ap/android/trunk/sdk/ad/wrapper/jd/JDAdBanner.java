package com.ap.android.trunk.sdk.ad.wrapper.jd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ap.android.trunk.sdk.core.base.ad.AdBanner;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.RefUtils;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.BannerAd;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class JDAdBanner extends AdBanner {

    private Activity activity;
    private BannerAd bannerAd;
    private View adView;

    @Override
    public void setDeeplinkShowTips(String deeplinkShowTips) {
        super.setDeeplinkShowTips(deeplinkShowTips);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The slotId key is required; JSONObject throws if it is missing. The banner size is fixed at
     * 320x50, and setCloseHide is set only for banners.
     */
    @Override
    protected void realCreate(final Context context, String args, final AdListener listener) throws Exception {
        String posId = new JSONObject(args).getString("slotId");
        // Without an activity, the failure is reported through the listener and bannerAd stays
        // null. realLoadAd would then throw on bannerAd.loadAd().
        if (activity == null) {
            listener.onCallback(AD_RESULT_LOAD_ERROR, "current activity is null");
            return;
        }

        JadPlacementParams adSlot = new JadPlacementParams.Builder()
                .setPlacementId(posId)
                .setSize(320, 50)
                .setSupportDeepLink(true)
                .setCloseHide(true)
                .build();
        Class<?> jadListenerCls = RefUtils.getClass("com.jd.ad.sdk.imp.JadListener");
        // The listener is built as a dynamic proxy and dispatched by method name. Unlisted
        // callbacks are ignored, and every call returns null.
        Object jadListener = RefUtils.newInterfaceInstance(jadListenerCls, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                switch (method.getName()) {
                    case "onAdLoadSuccess":
                        //广告请求成功
                        listener.onCallback(AD_RESULT_SUCCESS, null);
                        break;
                    case "onAdLoadFailed":
                        //广告请求失败
                        listener.onCallback(AD_RESULT_LOAD_ERROR, "" + args[1]);
                        break;
                    case "onAdRenderFailed":
                        //广告物料加载失败
                        listener.onCallback(AD_RESULT_ERROR, "" + args[1]);
                        break;
                    case "onAdRenderSuccess":
                        //广告物料加载成功
                        adView = (View) args[0];
                        listener.onCallback(AD_RESULT_READY, null);
                        break;
                    case "onAdExposure":
                        //广告展示
                        listener.onCallback(AD_RESULT_EXPOSURE, null);
                        break;
                    case "onAdClicked":
                        //广告发生点击
                        listener.onCallback(AD_RESULT_CLICKED, null);
                        break;
                    case "onAdDismissed":
                        //点击关闭广告按钮呼出的回调
                        listener.onCallback(AD_RESULT_CLOSE, null);
                        break;
                }
                return null;
            }
        });

        bannerAd = new BannerAd(activity, adSlot, (JadListener) jadListener);
    }

    @Override
    protected View realGetView() {
        return adView;
    }

    @Override
    protected void realLoadAd() {
        bannerAd.loadAd();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        // The null check lets destroyAd run when creation failed or after an earlier destroy.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public void initPlugin() {
    }
}
