/*
 * Lists the store flavors of the build, each paired with the lower-case flavor name that toString
 * returns, and compares that name with AppBuildInfo.market to tell whether this is the China
 * build.
 */
package com.rentania.mpuzzle.android.constansts;

public enum StoreFlavor {
    AMAZON("amazon"),
    MARKET("market"),
    CN("cn"),
    APPICPLAY("appicplay"),
    CHRISTMAS("christmas");

    private String mFlavorNameInGradle;

    StoreFlavor(String flavorNameInGradle){
        mFlavorNameInGradle = flavorNameInGradle;
    }

    /** True when the market this build is for (AppBuildInfo.market) is the China one. */
    public static boolean isChinaBuild() {
        // Example: with market left at its default "android" this is false; it turns true only
        // when market is set to "cn".
        return CN.toString().equals(AppBuildInfo.market);
    }

    public static boolean isCnAmazon() {
        return "cn".equals(AMAZON.toString());
    }

    public static boolean isCnFlavor() {
        return "cn".equals(CN.toString());
    }

    public static boolean isCnAppicplay() {
        return "cn".equals(APPICPLAY.toString());
    }

    public static boolean isNormalChristmas() {
        return "normal".equals(CHRISTMAS.toString());
    }

    @Override
    public String toString() {
        return mFlavorNameInGradle;
    }
}
