package com.ap.android.trunk.sdk.ad.wrapper.jd;

import android.app.Activity;
import android.content.Context;

import com.ap.android.trunk.sdk.core.base.ad.AdInterstitial;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.RefUtils;
import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.interstitial.InterstitialAd;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class JDAdInterstitial extends AdInterstitial {

    private Activity activity;
    private InterstitialAd interstitialAd;

    @Override
    public void setDeeplinkShowTips(String deeplinkShowTips) {
        super.setDeeplinkShowTips(deeplinkShowTips);
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        this.activity = activity;
    }

    @Override
    public void showAd(Object object) {
        super.showAd(object);
        interstitialAd.showAd(null);
    }

    @Override
    protected void realCreate(Context context, String args, final AdListener listener) throws Exception {
        // Here a missing activity is reported with 10002, while the banner reports it with 100022.
        if (activity == null) {
            listener.onCallback(AD_RESULT_ERROR, "current activity is null");
            return;
        }

        // slotId, width and height are all required. width and height are read as ints and widened
        // to float for setSize.
        JSONObject jo = new JSONObject(args);
        String posId = jo.getString("slotId");
        float width = jo.getInt("width");
        float height = jo.getInt("height");

        JadPlacementParams adSlot = new JadPlacementParams.Builder()
                .setPlacementId(posId)
                .setSize(width, height)
                .setSupportDeepLink(true)
                .build();

        Class<?> jadListenerCls = RefUtils.getClass("com.jd.ad.sdk.imp.JadListener");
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
                        listener.onCallback(AD_RESULT_ERROR, "" + args[1]);
                        break;
                    case "onAdRenderFailed":
                        //广告物料加载失败
                        listener.onCallback(AD_RESULT_SHOW_ERROR, "" + args[1]);
                        break;
                    case "onAdRenderSuccess":
                        //广告物料加载成功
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

        interstitialAd = new InterstitialAd(activity, adSlot, (JadListener) jadListener);
    }

    @Override
    protected void realLoadAd() {
        interstitialAd.loadAd();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void initPlugin() {
    }
}
