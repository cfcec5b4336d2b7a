/*
 * A mutable bean filled through setters that holds class names as strings, turned into instances
 * by reflection: createAd builds any ad kind's wrapper and getAdSDK builds the SDK wrapper. Each
 * named class needs a public no-argument constructor and must be of the cast type, or the call
 * throws to its caller.
 */
package com.ap.android.trunk.sdk.core.base.ad;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

/**
 * One network entry of the ad config asset: its name and the wrapper class of each ad kind and of
 * its SDK; the wrappers are created by class name.
 */
public class AdBean {
    private String adName;
    private String bannerClassName;
    private String interstitialClassName;
    private String nativeClassName;
    private String splashClassName;
    private String videoClassName;
    private String sdkClassName;

    /** A new wrapper of the given class, named after its network. */
    public static Ad createAd(String className, String sdkName) throws Exception {
        // Class.forName loads by name, so a class missing from the build throws
        // ClassNotFoundException here, and a class of the wrong kind fails the cast.
        Ad ad = (Ad) Class.forName(className).newInstance();
        ad.setWrappedSdkName(sdkName);
        return ad;
    }

    public AdSDK getAdSDK() throws Exception {
        // A null or empty SDK class name gives null, not an exception, so callers must check the
        // result.
        if (sdkClassName == null || sdkClassName.isEmpty()) {
            LogUtils.i("AdBean", adName + " has no sdk class");
            return null;
        }
        return (AdSDK) Class.forName(sdkClassName).newInstance();
    }

    /**
     * Returns adName, so the network's name serves as the SDK name.
     */
    public String getSdkName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getBannerClassName() {
        return bannerClassName;
    }

    public void setBannerClassName(String bannerClassName) {
        this.bannerClassName = bannerClassName;
    }

    public String getInterstitialClassName() {
        return interstitialClassName;
    }

    public void setInterstitialClassName(String interstitialClassName) {
        this.interstitialClassName = interstitialClassName;
    }

    public String getNativeClassName() {
        return nativeClassName;
    }

    public void setNativeClassName(String nativeClassName) {
        this.nativeClassName = nativeClassName;
    }

    public String getSplashClassName() {
        return splashClassName;
    }

    public void setSplashClassName(String splashClassName) {
        this.splashClassName = splashClassName;
    }

    public String getVideoClassName() {
        return videoClassName;
    }

    public void setVideoClassName(String videoClassName) {
        this.videoClassName = videoClassName;
    }

    public void setSdkClassName(String sdkClassName) {
        this.sdkClassName = sdkClassName;
    }
}
