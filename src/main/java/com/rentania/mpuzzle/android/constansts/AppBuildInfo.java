package com.rentania.mpuzzle.android.constansts;

/**
 * Build values kept in static fields; every field but market starts as null or zero until
 * something assigns it.
 */
public class AppBuildInfo {

    public static String firmName;
    public static String market = "android";
    public static String appName;

    public static int versionCode;
    public static String versionName;
    public static String versionSuffix;
    public static String buildTag;
    public static int buildNumber;
}
