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

    /**
     * Where the requests for the app's server hosts go (see server.ServerUrlInterceptor): the
     * stand-in server of stubs/server on this machine. Null or empty keeps the hosts written in the
     * code.
     */
    public static String serverUrl = "http://127.0.0.1:8765/";
}
