/*
 * Starts the SDK from an appInfo string of the form appID-channelID and exposes a few global
 * settings. init checks its arguments and the already-initialized flag held by APCore, then splits
 * appInfo. It then runs, in order, OAID setup, the debug-log file check, lifecycle tracking,
 * APCore.init with the caller's listener, the optional ad, extra and tick modules, and finally
 * tracking. Optional modules are found by class name and started through reflection, so an absent
 * module is skipped rather than failing the start. Invalid appInfo or an empty ID ends in
 * onSDKInitializeFail with error code -1.
 */
package com.ap.android.trunk.sdk.core;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.ap.android.trunk.sdk.ad.utils.APAdError;
import com.ap.android.trunk.sdk.core.others.ErrorCodes;
import com.ap.android.trunk.sdk.core.track.APTrack;
import com.ap.android.trunk.sdk.core.utils.AppLifecycleTracker;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.PermissionAct;
import com.ap.android.trunk.sdk.core.utils.RefUtils;
import com.ap.android.trunk.sdk.core.utils.SdkInitListener;
import com.ap.android.trunk.sdk.core.utils.OaidHelper;
import com.ap.android.trunk.sdk.core.utils.PermissionUtils;
import com.ap.android.trunk.sdk.core.utils.SharedPreferencesHelper;

import java.io.File;
import java.lang.reflect.Method;

/**
 * SDK 初始化类
 */
public class APSDK {

    public APSDK() {
    }

    @Keep
    public static String getSdkVersion() {
        return APCore.getSdkVersion();
    }

    /**
     * Returns the trimmed text before the first dash, e.g. " 123 -abc" gives "123". A null input
     * throws inside the try and yields an empty string.
     */
    private static String getAppId(String info) {
        try {
            return info.split("-")[0].trim();
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
            return "";
        }
    }

    /**
     * Returns the trimmed second dash-separated part. With no dash the index is out of range and
     * the result is an empty string, which init's empty-ID check rejects.
     */
    private static String getChannelId(String info) {
        try {
            return info.split("-")[1].trim();
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
            return "";
        }
    }

    @Keep
    public static void requestSDKRequiredPermissions(Context context) {
        // Starts the permission activity when either the phone-state or the external-storage write
        // permission is missing. With both granted nothing happens.
        if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE) || !PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionAct.start(context);
        }
    }


    @Keep
    public static void setIsMobileNetworkDirectlyDownload(boolean isMobileNetworkDirectlyDownload) {
        // Forwards the flag to the ad module by reflection. When that module's class is not found,
        // nothing is called.
        Class cls = RefUtils.getClass("com.ap.android.trunk.sdk.ad.APAD");
        if (cls != null) {
            Method enable = RefUtils.getMethod(cls, "setIsMobileNetworkDirectlyDownload", boolean.class);
            RefUtils.invokeMethod(cls, enable, isMobileNetworkDirectlyDownload);
        }
    }

    @Keep
    public static void init(Context context, String appInfo, SdkInitListener listener) {
        // The start time feeds the elapsed-time line logged at the end of a successful run.
        long start_time = System.currentTimeMillis();

        // A null or empty context or listener only logs and returns. No callback is made in either
        // case.
        if (CoreUtils.isEmpty(context)) {
            Log.e("APSDK", "Please check the parameter 'context' you are using in the method: APSDK#init(context,appInfo,APSDKListener), the paramater 'context' cannot be empty.");
            return;
        }
        if (CoreUtils.isEmpty(listener)) {
            Log.e("APSDK", "Please check the parameter 'APSDKListener' you are using in the method: APSDK#init(context,appInfo,APSDKListener), the paramater 'APSDKListener' cannot be empty.");
            return;
        }

        // A call after a successful start reports success at once and re-runs none of the setup.
        if (APCore.getInitSdkState().get()) {
            Log.v("APSDK", "APSDK is already initialized.");

            if (CoreUtils.isNotEmpty(listener)) {
                listener.onSDKInitializeSuccess();
            }
            return;
        }

        // Validation runs before splitting, so getChannelId below always sees exactly two parts.
        if (!isValidAppInfo(appInfo)) {
            Log.e("APSDK", "Please check the parameter 'appInfo' you are using in the method: APSDK#init(context,appInfo,APSDKListener), the paramater 'appInfo' should be like this kind of form: appID+'-'+channelID");
            if (CoreUtils.isNotEmpty(listener)) {
                listener.onSDKInitializeFail(new APAdError(-1, ErrorCodes.getErrorMsg(-1)));
            }
            return;
        }

        String app_id = getAppId(appInfo);
        String channel_id = getChannelId(appInfo);

        // A two-part string can still carry an empty side. "-abc" passes validation but gives
        // app_id "", and " - " trims to two empty IDs; both land in the else branch.
        if (!CoreUtils.isEmpty(app_id) && !CoreUtils.isEmpty(channel_id)) {

            OaidHelper.init(context);

            // This check runs before the core and modules start, so the log switch is already set
            // while they run.
            enableDebugLogIfMarked();
            AppLifecycleTracker.track(context);

            // The listener is handed to APCore here. This method makes no success callback of its
            // own on this path.
            APCore.init(context, app_id, channel_id, listener);

            // Each optional module starts only when its entry class is present, in the order ad,
            // extra, tick.
            if (hasAdModule()) {
                initAdModule(context);
            }

            if (hasExtraModule()) {
                initExtraModule(context);
            }

            if (hasTickModule()) {
                initTickModule(context);
            }

            // Tracking is started on every successful path, after the optional modules.
            initTrackModule(context);

            Log.i("APSDK", "init: " + "***************************");
            Log.i("APSDK", "init: " + "appID: " + app_id + ", channelID: " + channel_id);
            Log.i("APSDK", "init: " + "ad: " + hasAdModule());
            Log.i("APSDK", "init: " + "time: " + (System.currentTimeMillis() - start_time));
            Log.i("APSDK", "init: " + "***************************");
        } else {
            Log.e("APSDK", "appID and channelID can not be empty, please contact our operation manager to get these values");
            if (CoreUtils.isNotEmpty(listener)) {
                listener.onSDKInitializeFail(new APAdError(-1, ErrorCodes.getErrorMsg(-1)));
            }
        }
    }

    @Keep
    public static void setDeviceImei(String imei) {
        // Empty or null values are ignored, so a stored IMEI is never cleared this way. The store
        // uses the context held by APCore, not one passed in.
        if (!TextUtils.isEmpty(imei)) {
            new SharedPreferencesHelper(APCore.getContext()).putString("EXTRA_IMEI", imei);
        }
    }

    /**
     * Turns logging on when a file named ap_debug sits at the external storage root. This method
     * only ever switches logging on. Any Throwable, including a storage access failure, is
     * swallowed.
     */
    private static void enableDebugLogIfMarked() {
        try {
            String sdState = Environment.getExternalStorageState();
            if (sdState.equals(Environment.MEDIA_MOUNTED)) {
                File sdDir = Environment.getExternalStorageDirectory();
                File debugFlag = new File(sdDir, "ap_debug");
                if (debugFlag.exists()) {
                    LogUtils.logSwitch(true);
                }
            }
        } catch (Throwable throwable) {
            CoreUtils.handleExceptions(throwable);
        }
    }

    /**
     * Accepts only strings that split into exactly two parts. "a-b" is valid; "a-b-c" gives three
     * parts and "a-" gives one, because split drops the trailing empty part. A null input is
     * caught and rejected.
     */
    private static boolean isValidAppInfo(String appInfo) {
        boolean valid = false;
        try {
            if (appInfo.split("-").length == 2) {
                valid = true;
            }
        } catch (Exception e) {
        }
        return valid;
    }

    private static boolean hasTickModule() {
        return isClassAvailable("com.ap.android.trunk.sdk.tick.APTick");
    }

    private static boolean isClassAvailable(String name) {
        return CoreUtils.isClassExist(name);
    }

    private static void initTickModule(Context context) {
        Class cls = RefUtils.getClass("com.ap.android.trunk.sdk.tick.APTick");
        if (cls != null) {
            // Looks up a method init(Context) on the module class and invokes it through RefUtils,
            // passing the class and the context.
            Method method = RefUtils.getMethod(cls, "init", Context.class);
            RefUtils.invokeMethod(cls, method, context);
        }
    }

    private static boolean hasAdModule() {
        return isClassAvailable("com.ap.android.trunk.sdk.ad.APAD");
    }

    private static void initAdModule(Context context) {
        Class cls = RefUtils.getClass("com.ap.android.trunk.sdk.ad.APAD");
        if (cls != null) {
            Method method = RefUtils.getMethod(cls, "init", Context.class);
            RefUtils.invokeMethod(cls, method, context);
        }
    }

    private static boolean hasExtraModule() {
        return isClassAvailable("com.ap.android.trunk.sdk.extra.APExtra");
    }

    private static void initExtraModule(Context context) {
        Class cls = RefUtils.getClass("com.ap.android.trunk.sdk.extra.APExtra");
        if (cls != null) {
            // The extra module's init takes two String arguments besides the context, and both are
            // passed as empty strings.
            Method method = RefUtils.getMethod(cls, "init", Context.class, String.class, String.class);
            RefUtils.invokeMethod(cls, method, context, "", "");
        }
    }

    private static void initTrackModule(Context context) {
        APTrack.init(context);
    }
}
