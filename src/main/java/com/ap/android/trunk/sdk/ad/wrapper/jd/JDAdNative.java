package com.ap.android.trunk.sdk.ad.wrapper.jd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.utils.ReflectUtils;
import com.ap.android.trunk.sdk.core.base.ad.AdNative;
import com.ap.android.trunk.sdk.core.base.listener.AdListener;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.jd.ad.sdk.JadAdNative;
import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JDAdNative extends AdNative {

    private JadNativeSlot slot;
    private Object callback;
    private AdListener listener;
    private Activity activity;
    private JadNativeAd nativeAd;
    private JadMaterialData materialData;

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
    protected void realCreate(Context context, String args, AdListener listener) throws Exception {
        this.listener = listener;
        JSONObject jo = new JSONObject(args);
        // width and height are read as ints and passed to the slot as the image size.
        String posId = jo.getString("posId");
        float width = jo.getInt("width");
        float height = jo.getInt("height");

        slot = new JadNativeSlot.Builder()
                .setPlacementId(posId)
                .setImageSize(width, height)
                .setSupportDeepLink(true)
                .build();

        Class<?> nativeAdCallbackCls = ReflectUtils.loadClass("com.jd.ad.sdk.core.an.JadNativeAdCallback");
        // Only the callback proxy is created here. The request itself is sent in realLoadAd.
        callback = ReflectUtils.createProxy(nativeAdCallbackCls,
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        switch (method.getName()) {
                            case "nativeAdDidLoad":
                                LogUtils.i("AdWrap", "JD Native load success");
                                nativeAd = (JadNativeAd) args[0];
                                // Only the first item of the data list is kept. An empty list
                                // throws here, before the success callback.
                                materialData = nativeAd.getDataList().get(0);
                                listener.onCallback(AD_RESULT_SUCCESS, null);
                                break;
                            case "nativeAdDidFail":
                                LogUtils.e("AdWrap", "JD Native load failed");
                                // The error is taken from the second argument, and its message
                                // field becomes the callback text.
                                JadError error = (JadError) args[1];
                                listener.onCallback(AD_RESULT_ERROR, error.message);
                                break;
                        }
                        return null;
                    }
                });
    }

    @Override
    protected boolean realCheckIsVideoADType() throws Exception {
        return false;
    }

    @Override
    protected View realGetExposureView(Map<String, Object> map) throws Exception {
        return null;
    }

    @Override
    protected View realGetVideoView() throws Exception {
        return null;
    }

    @Override
    protected int[] realGetVideoSize() throws Exception {
        return new int[0];
    }

    @Override
    protected double realGetVideoLength() throws Exception {
        return 0;
    }

    @Override
    protected void realVideoPause() throws Exception {

    }

    @Override
    protected void realVideoResume() throws Exception {

    }

    @Override
    protected void realSetMute(boolean mute) throws Exception {

    }

    @Override
    protected String realGetTitle() throws Exception {
        // Title, description and image all read materialData, which is set only after a successful
        // load. Calling them earlier throws.
        return materialData.getAdTitle();
    }

    @Override
    protected String realGetActionText() throws Exception {
        // The action text is a fixed string, not one taken from the ad data.
        return "查看详情";
    }

    @Override
    protected String realGetDesc() throws Exception {
        return materialData.getAdDescription();
    }

    @Override
    protected String realGetIconUrl() throws Exception {
        return null;
    }

    @Override
    protected String realGetImageUrl() throws Exception {
        // Only the first image URL is used; an empty list throws.
        return materialData.getAdImages().get(0);
    }

    @Override
    protected void realBindAdToView(ViewGroup adContainer, List<View> adViews) throws Exception {
        super.realBindAdToView(adContainer, adViews);
        Class<?> jadNativeAdInteractionListenerCls = ReflectUtils.loadClass("com.jd.ad.sdk.core.an.JadNativeAdInteractionListener");
        Object interactionListener = ReflectUtils.createProxy(jadNativeAdInteractionListenerCls, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                switch (method.getName()) {
                    case "nativeAdDidClose":
                        LogUtils.i("AdWrap", "JD native closed");
                        listener.onCallback(AD_RESULT_CLOSE, null);
                        break;
                    case "nativeAdBecomeVisible":
                        LogUtils.i("AdWrap", "JD native is exposure");
                        listener.onCallback(AD_RESULT_EXPOSURE, null);
                        break;
                    case "nativeAdDidClick":
                        LogUtils.i("AdWrap", "JD native clicked");
                        listener.onCallback(AD_RESULT_CLICKED, null);
                        break;
                }
                return null;
            }
        });

        // The fourth argument is passed as null.
        nativeAd.registerNativeView(activity, adContainer, adViews, null, (JadNativeAdInteractionListener) interactionListener);
    }

    @Override
    protected void realLoadAd() throws Exception {
        // The activity is checked at load time rather than at create time, because here only the
        // slot and callback are built in realCreate.
        if (activity == null) {
            listener.onCallback(AD_RESULT_ERROR, "Current activity is null");
            return;
        }
        JadAdNative.getInstance().loadFeedAd(activity, slot, (JadNativeAdCallback) callback);
    }

    @Override
    protected void realDestroy() throws Exception {
        super.realDestroy();
        // nativeAd is not cleared after destroy, so a second call destroys it again.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void initPlugin() {
    }
}
