/*
 * Builds, once per process, the set of ad wrappers described by the asset file ad_config.appic.
 * The constructor parses the file's "ads" array into AdBean entries keyed by ad_name, then asks
 * each bean for its AdSDK. The per-format getters create wrappers through AdBean.createAd from the
 * configured class names. An unknown name, or a failed creation or cast, yields an AdNoWrap
 * placeholder instead of null. init must be called before getInstance returns anything other than
 * null.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AdManager {
    /**
     * Asset file name, read by parserConfig and checked by exists.
     */
    private final static String AD_CONFIG = "ad_config.appic";

    private final static String TAG = "AD_MANAGER";
    /**
     * Declared volatile so the double-checked locking in init publishes a fully built manager to
     * other threads.
     */
    private static volatile @Keep
    AdManager instance = null;
    /**
     * Holds only names whose bean produced a non-null AdSDK, so it can hold fewer entries than
     * adBeanMap.
     */
    private HashMap<String, AdSDK> sdkMap = new HashMap<>();
    /**
     * Keyed by the config's ad_name; a later entry with the same name replaces an earlier one.
     */
    private HashMap<String, AdBean> adBeanMap = new HashMap<String, AdBean>(5);

    private AdManager(Context context) {
        this.parserConfig(context, AD_CONFIG);
    }

    /**
     * Only the first call's context is used to read the config; later calls ignore their context
     * and return the same instance.
     */
    @Keep
    public static AdManager init(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    @Keep
    public static AdManager getInstance() {
        return instance;
    }

    /**
     * assets目录下是否存在该文件
     */
    @Keep
    public static boolean exists(Context context) {
        // Only checks that the asset is present; nothing is parsed.
        return Tools.exists(context, AD_CONFIG);
    }

    /**
     * Each bean is tried on its own. An exception or a null result is logged and that name is left
     * out of sdkMap, while the remaining beans are still processed.
     */
    private void parseBeanMap() {
        if (adBeanMap == null) return;
        for (String key : adBeanMap.keySet()) {
            AdBean adBean = adBeanMap.get(key);
            AdSDK adSDK = null;
            try {
                adSDK = adBean.getAdSDK();
            } catch (Exception e) {
                LogUtils.w(TAG, "error occured while inivoking bean#getADSDK", e);
                CoreUtils.handleExceptions(e);
            }
            if (adSDK != null) {
                sdkMap.put(key, adSDK);
            } else {
                LogUtils.w(TAG, "getAdSDK() is null ! key : " + key);
            }
        }
    }

    /**
     * Expected shape: {"ads":[{"ad_name":..., "class_names":{"ad_banner":..., "ad_splash":...,
     * ...}}]}. A missing or empty file leaves both maps empty, so every getter returns a
     * placeholder.
     */
    private void parserConfig(Context context, String fileName) {
        String jsonStr = Tools.readAssetsFile(context, fileName);
        if (TextUtils.isEmpty(jsonStr)) {
            LogUtils.i(TAG, AD_CONFIG + " context is empty.");
            return;
        }
        LogUtils.v(TAG, "ad config content : " + jsonStr);
        adBeanMap.clear();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray ads = jsonObject.getJSONArray("ads");
            for (int i = 0; i < ads.length(); i++) {
                JSONObject adObj = (JSONObject) ads.get(i);
                AdBean adBean = new AdBean();
                String adName = adObj.optString("ad_name");
                adObj.optString("desc");
                adObj.optString("version");
                adBean.setAdName(adName);
                // ad_banner is read with getString and is required; the other class names use
                // optString and default to "". A JSONException from any entry ends the loop before
                // parseBeanMap runs, so sdkMap stays empty while entries added earlier stay in
                // adBeanMap.
                JSONObject classObj = adObj.getJSONObject("class_names");
                adBean.setBannerClassName(classObj.getString("ad_banner").trim());
                adBean.setInterstitialClassName(classObj.optString("ad_interstitial").trim());
                adBean.setNativeClassName(classObj.optString("ad_native").trim());
                adBean.setSplashClassName(classObj.optString("ad_splash").trim());
                adBean.setVideoClassName(classObj.optString("ad_video").trim());
                adBean.setSdkClassName(classObj.optString("ad_sdk").trim());// 各个sdk 关联的类集合

                adBeanMap.put(adName, adBean);
            }
            parseBeanMap();
        } catch (JSONException e1) {
            LogUtils.w(TAG, e1.toString());
            CoreUtils.handleExceptions(e1);
        }
    }

    /**
     * 根据名字转化出Ad开屏对象
     */
    public AdSplash getAdSplash(String wrappedSDKName) {

        // Example: a name absent from the config returns a new AdNoWrapSplash. If createAd throws,
        // or returns an object that is not an AdSplash, the ClassCastException is caught the same
        // way and a placeholder is returned.
        if (!adBeanMap.containsKey(wrappedSDKName)) {
            LogUtils.v(TAG, wrappedSDKName + "暂不支持该类型广告");
            return new AdNoWrap.AdNoWrapSplash();
        }
        String adSplashName = adBeanMap.get(wrappedSDKName).getSplashClassName();
        String sdkName = adBeanMap.get(wrappedSDKName).getSdkName();
        AdSplash adSplash = null;
        try {
            adSplash = (AdSplash) AdBean.createAd(adSplashName, sdkName);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            adSplash = new AdNoWrap.AdNoWrapSplash();
        }
        return adSplash;
    }

    /**
     * 根据名字转化出Ad Banner对象
     */
    public AdBanner getAdBanner(String wrappedSDKName) {
        // Same lookup as getAdSplash, using the class name configured under ad_banner.
        if (!adBeanMap.containsKey(wrappedSDKName)) {
            LogUtils.v(TAG, wrappedSDKName + "暂不支持该类型广告");
            return new AdNoWrap.AdNoWrapBanner();
        }
        String adBannerName = adBeanMap.get(wrappedSDKName).getBannerClassName();
        String sdkName = adBeanMap.get(wrappedSDKName).getSdkName();
        AdBanner adBanner = null;
        try {
            adBanner = (AdBanner) AdBean.createAd(adBannerName, sdkName);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            adBanner = new AdNoWrap.AdNoWrapBanner();
        }
        return adBanner;
    }

    /**
     * 根据名字转化出adNative对象
     */
    public AdNative getAdNative(String wrappedSDKName) {
        // Same lookup, using the class name configured under ad_native.
        if (!adBeanMap.containsKey(wrappedSDKName)) {
            LogUtils.v(TAG, wrappedSDKName + "暂不支持该类型广告");
            return new AdNoWrap.AdNoWrapNative();
        }
        String adNativeName = adBeanMap.get(wrappedSDKName).getNativeClassName();
        String sdkName = adBeanMap.get(wrappedSDKName).getSdkName();
        AdNative adNative = null;
        try {
            adNative = (AdNative) AdBean.createAd(adNativeName, sdkName);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            adNative = new AdNoWrap.AdNoWrapNative();
        }
        return adNative;
    }

    /**
     * 根据名字转化出AdInterstitial对象
     */
    public AdInterstitial getAdInterstitial(String wrappedSDKName) {
        // Same lookup, using the class name configured under ad_interstitial.
        if (!adBeanMap.containsKey(wrappedSDKName)) {
            LogUtils.v(TAG, wrappedSDKName + "暂不支持该类型广告");
            return new AdNoWrap.AdNoWrapInterstitial();
        }
        String adInterstitialName = adBeanMap.get(wrappedSDKName).getInterstitialClassName();
        String sdkName = adBeanMap.get(wrappedSDKName).getSdkName();
        AdInterstitial adInterstitial = null;
        try {
            adInterstitial = (AdInterstitial) AdBean.createAd(adInterstitialName, sdkName);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            adInterstitial = new AdNoWrap.AdNoWrapInterstitial();
        }
        return adInterstitial;
    }

    /**
     * 根据名字转化出AdVideo对象
     */
    public AdVideo getAdVideo(String wrappedSDKName) {
        // Same lookup, using the class name configured under ad_video.
        if (!adBeanMap.containsKey(wrappedSDKName)) {
            LogUtils.v(TAG, wrappedSDKName + "暂不支持该类型广告");
            return new AdNoWrap.AdNoWrapVideo();
        }
        String adVideoName = adBeanMap.get(wrappedSDKName).getVideoClassName();
        String sdkName = adBeanMap.get(wrappedSDKName).getSdkName();
        AdVideo adVideo = null;
        try {
            adVideo = (AdVideo) AdBean.createAd(adVideoName, sdkName);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            adVideo = new AdNoWrap.AdNoWrapVideo();
        }
        return adVideo;
    }

    public AdSDK getAdSDK(String wrappedSDKName) {
        // Checks sdkMap, not adBeanMap, so a configured name whose AdSDK could not be obtained
        // still gets a new ADNoWrapSDK carrying that name on every call.
        if (sdkMap.containsKey(wrappedSDKName) && sdkMap.get(wrappedSDKName) != null) {
            return sdkMap.get(wrappedSDKName);
        } else {
            LogUtils.i(TAG, wrappedSDKName + "暂不支持该sdk");
            return new AdNoWrap.ADNoWrapSDK(wrappedSDKName);
        }
    }
}
