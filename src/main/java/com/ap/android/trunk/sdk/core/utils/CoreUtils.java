/*
 * Static facade bundling crypto, JSON building, permissions, device and app info,
 * shared-preference values, view helpers, network requests, file downloads and event tracking.
 * Most methods forward to a helper such as CryptoUtils, DeviceInfoUtils, PermissionUtils,
 * ApiHandler or VolleyHandler. Many first reject null or empty arguments with a fixed fallback of
 * null, false or -1. The only shared state is one Random used by getRandom. Exceptions caught here
 * are mostly passed to handleExceptions, which records a tracking event through APTrack instead of
 * rethrowing.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.track.APTrack;
import com.ap.android.trunk.sdk.core.utils.http.request.APRequest;
import app.network.ApiHandler;
import app.network.ResponseListener;
import app.network.VolleyHandler;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class CoreUtils {
    /**
     * 随机数工具
     */
    private static Random random = new Random();

    public static byte[] encrypt(byte[] sSrc0, String sKey, String ivParamsV1) {
        return CryptoUtils.aesEncrypt(sSrc0, sKey, ivParamsV1);
    }

    public static byte[] decrypt(byte[] mEncrypString, String sKey, String ivParamsV1) {
        return CryptoUtils.aesDecrypt(mEncrypString, sKey, ivParamsV1);
    }

    @Keep
    public static String buildJson(String[] key, Object[] value) {

        // A null array or unequal lengths, such as two keys and three values, returns null before
        // MapBuilder is asked to pair them.
        if (key == null || value == null || (key.length != value.length)) {
            return null;
        }

        Map<String, Object> kvmap = toMap(key, value);

        return new JSONObject(kvmap).toString();
    }

    /**
     * 将两个数组拼接成一个map
     */
    public static Map<String, Object> toMap(String[] key, Object[] value) {
        // No length or null check runs here, unlike buildJson, so pairing rules are left entirely
        // to MapBuilder.
        return MapBuilder.build(key, value);
    }

    public static String[] getNotGrantedPermissions(Context context, String... permissions) {
        // Without a context nothing can be checked, so the input array comes back unchanged and
        // every permission counts as not granted.
        if (context == null) {
            return permissions;
        }
        return PermissionUtils.getNotGrantedPermissions(context, permissions);
    }

    @Keep
    public static void downloadFile(Context context, String fileUrl, final SmallFileLoadListener listener) {

        FileDownloader.setup(context);

        // getExternalFilesDir returns null when shared storage is unavailable, and the listener is
        // then told about the failure before any task starts.
        File appPath = context.getExternalFilesDir(null);
        if (appPath == null) {
            if (listener != null) {
                listener.failed("didn't find the download directory");
            }
            return;
        }

        File f = new File(appPath.getAbsolutePath() + "/appicsdk_download/");
        f.mkdirs();

        // The true flag makes FileDownloader treat the path as a directory, so the file name comes
        // from the download. Files land in appicsdk_download under the app-specific external
        // directory.
        FileDownloader.getImpl().create(fileUrl).setPath(f.getAbsolutePath(), true).setListener(new FileDownloadListener() {

            // finished ensures the listener fires at most once, even if the downloader reports
            // several terminal events for the same task.
            boolean finished = false;

            private void handleSuccess(BaseDownloadTask task) {
                if (listener != null && task != null && !TextUtils.isEmpty(task.getTargetFilePath()) && !finished) {
                    finished = true;
                    listener.success(new File(task.getTargetFilePath()));
                }
            }

            // On a failure the target file is also deleted when a path is known, so no partial
            // download is left behind. Errors from the delete are ignored.
            private void handleFailure(String msg, BaseDownloadTask task) {
                if (listener != null && !finished) {
                    finished = true;
                    listener.failed(msg);
                }

                if (task != null && !TextUtils.isEmpty(task.getTargetFilePath())) {
                    try {
                        File f = new File(task.getTargetFilePath());
                        f.delete();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // A completed event without a target path is turned into a failure, so success
                // always hands the listener a non-empty path.
                if (task != null && !TextUtils.isEmpty(task.getTargetFilePath())) {
                    handleSuccess(task);
                } else {
                    handleFailure("download succeed but downloaded file didn't exists", task);
                }
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Paused and warn events are treated as terminal failures, just like error.
                handleFailure("be interuptted", task);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                handleFailure("downlod failed due to error occured", task);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                handleFailure("download failed due to warning occured", task);
            }

        }).start();
    }

    public static String getDeviceInfo(Context context) {
        return AppChannelStore.getAppId(context);
    }

    @Keep
    public static void exitGame(Context context) {
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();

                String myPkgName = context.getPackageName();
                List<Integer> pids = new ArrayList<>();
                // Only processes named exactly like the package, which is the default main-process
                // name, are collected. A process named with a suffix such as package:remote does
                // not match.
                for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                    if (procInfo.processName.equals(myPkgName)) {
                        // procInfo.processName: 进程名字
                        // procInfo.pid: 进程ID
                        pids.add(procInfo.pid);
                    }
                }

                // The activity is finished before any process is killed. An activity already
                // finishing is left alone.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    ((Activity) context).finish();
                }

                for (Integer pid : pids) {
                    Process.killProcess(pid);
                }
            } catch (Exception e) {
                LogUtils.w("CoreUtils", e.toString());
                CoreUtils.handleExceptions(e);
            }
        }

        // Runs even when context is null or the try block threw, for example on a null process
        // list.
        System.exit(0);
    }

    public static String getDeviceSummary(Context context) {
        return AppChannelStore.getChannelId(context);
    }

    public static int[] getScreenSize(Context context) {
        return DeviceInfoUtils.getScreenSize(context);
    }

    @Keep
    public static String getAPI(Context context, String apiKey) {
        // Same lookup as getUrlByAPIKey: both return ApiHandler.getBaseUrl for the key.
        return ApiHandler.getBaseUrl(context, apiKey);
    }

    @Keep
    public static String getAndroidID(Context context) {
        if (context == null) {
            return null;
        }
        // Gated on READ_PHONE_STATE: without that grant, null is returned and DeviceInfoUtils is
        // never called. getIMEI uses the same gate.
        if (isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            return DeviceInfoUtils.getAndroidID(context);
        }
        return null;
    }

    @Keep
    public static Bitmap getAppIcon(Context context) {
        if (context == null) {
            return null;
        }
        return InstalledAppInfoUtils.getAppIcon(context);
    }

    @Keep
    public static String getAppVersionName(Context context) {
        if (context == null) {
            return null;
        }
        return InstalledAppInfoUtils.getAppVersionName(context, context.getPackageName());
    }

    @Keep
    public static Activity getCurrentResumedActivity() {
        return ActivityHandler.getCurrentResumedActivity();
    }

    @Keep
    public static int getDrawableIdentifier(Context context, String identifier) {
        // Null inputs give -1, while Resources.getIdentifier itself returns 0 for a name it can't
        // find, so callers see two different failure values.
        if ((context != null) && (identifier != null)) {
            return context.getResources().getIdentifier(identifier, "drawable", context.getPackageName());
        }

        return -1;
    }

    @Keep
    public static int getIDIdentifier(Context context, String identifier) {
        // Any exception from IdentifierGetter also maps to -1.
        if ((context != null) && (identifier != null)) {
            try {
                return IdentifierGetter.getIDIdentifier(context, identifier);
            } catch (Exception e) {
                return -1;
            }
        }

        return -1;
    }

    @Keep
    public static String getIMEI(Context context) {
        if (context == null) {
            return null;
        }
        if (isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            return DeviceInfoUtils.getIMEI(context);
        }
        return null;
    }

    @Keep
    public static Drawable getInstalledAppIcon(Context context, String packageName) {
        // An empty package name is rejected along with null, and the title lookup below does the
        // same.
        if (context == null || packageName == null || packageName.equals("")) {
            return null;
        }
        return InstalledAppInfoUtils.getAppIconByPackage(context, packageName);
    }

    @Keep
    public static String getInstalledAppTitle(Context context, String packageName) {
        if (context == null || packageName == null || packageName.equals("")) {
            return null;
        }
        return InstalledAppInfoUtils.getAppLabel(context, packageName);
    }

    @Keep
    public static String getMac(Context context) {
        return DeviceInfoUtils.getMac(context);
    }

    @Keep
    public static int getMeasuredHeight(View view) {
        return BelviBexPresenter.getMeasuredHeight(view);
    }

    @Keep
    public static int getMeasuredWidth(View view) {
        return BelviBexPresenter.getMeasuredWidth(view);
    }

    @Keep
    public static String getNetName(Context context) {
        return DeviceInfoUtils.getNetName(context);
    }

    @Keep
    public static String getOAID(Context context) {
        if (context == null) {
            return null;
        }
        return OaidHelper.getOaid(context);
    }

    @Keep
    public static int getRandom(int maxExclusive) {
        int res = 0;
        // Uses the shared Random, so getRandom(5) yields 0 to 4. A bound of zero or less makes
        // nextInt throw IllegalArgumentException. That is caught and reported, and 0 is returned.
        try {
            res = random.nextInt(maxExclusive);
        } catch (Exception e) {
            LogUtils.w("CoreUtils", e.toString());
            CoreUtils.handleExceptions(e);
        }

        return res;
    }

    @Keep
    public static String getSPValue2String(Context context, String key) {
        // A new helper is built on each call, and a missing key comes back as an empty string.
        return new SharedPreferencesHelper(context).getString(key, "");
    }

    @Keep
    public static int getScreenHeight(Context context) {
        return DeviceInfoUtils.getScreenHeight(context);
    }

    @Keep
    public static int getScreenWidth(Context context) {
        return DeviceInfoUtils.getScreenWidth(context);
    }

    @Keep
    public static String getUrlByAPIKey(Context context, String apiKey) {
        return ApiHandler.getBaseUrl(context, apiKey);
    }

    public static String getSystemProperty(Context context) {
        return UserAgentHolder.get(context);
    }

    @Keep
    public static void handleExceptions(final Throwable e) {

        // The Throwable is not inspected. Each call records the same try/catch track event with id
        // 56008, no params and the current time, using APCore's global context.
        long timestamp = System.currentTimeMillis();
        CoreUtils.track(APCore.getContext(), "try/catch", 56008, null, timestamp);
    }

    @Keep
    public static View heavyDrawViewByAspectRation(Object eventData, float width, float height) {
        return BelviBexPresenter.drawViewByAspectRatio(eventData, width, height);
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceInfoUtils.isNetworkAvailable(context);
    }

    @Keep
    public static boolean isActivityFullScreen(Activity activity) {
        if (activity == null) {
            return false;
        }

        // Tests whether bit 0x400 is set in the window's layout flags.
        int flag = activity.getWindow().getAttributes().flags;
        return (flag & 0x00000400) == 0x00000400;
    }

    @Keep
    public static boolean isActivityPortrait(Context context) {
        if (context == null) {
            return false;
        }

        int deviceOrientation = context.getResources().getConfiguration().orientation;
        // Any orientation value other than 2 counts as portrait.
        return (deviceOrientation != 2);
    }

    @Keep
    public static boolean isAllPermissionsGranted(Context context, String... permissions) {
        // Null input gives false, while an empty permission list gives true because nothing is
        // left ungranted.
        if (context == null || permissions == null) {
            return false;
        }
        if (permissions.length == 0) {
            return true;
        }
        String[] notGrantedPermissions = getNotGrantedPermissions(context, permissions);
        return notGrantedPermissions.length == 0;
    }

    @Keep
    public static boolean isAppinstalled(Context context, String packagename) {
        if (packagename == null || packagename.isEmpty()) {
            return false;
        }

        PackageInfo pi = null;

        // getPackageInfo throws NameNotFoundException for a package that isn't installed. Each
        // negative answer therefore also sends a handleExceptions track event, and because pi
        // stays null, the method returns false.
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(packagename, 0);
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }

        return pi != null;
    }

    @Keep
    public static boolean isClassExist(String name) {
        boolean flag;
        // Class.forName also initialises the class, running its static initialisers. Only
        // Exception is caught, so an Error thrown while loading propagates to the caller.
        try {
            Class.forName(name);
            flag = true;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Keep
    public static boolean isEmpty(Object value) {
        return EmptyUtils.isEmpty(value);
    }

    @Keep
    public static boolean isNotEmpty(Object value) {
        return EmptyUtils.isNotEmpty(value);
    }

    @Keep
    public static boolean isPermissionGranted(Context context, String permission) {
        if ((context == null) || (permission == null)) {
            return false;
        }

        return PermissionUtils.isPermissionGranted(context, permission);
    }

    @Keep
    public static boolean isPermissionSlienceDenied(Activity activity, String permission) {
        // shouldShowRequestPermissionRationale is also false for a permission that has never been
        // requested. This therefore returns true before the first prompt as well as after the user
        // denies with don't ask again.
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    @Keep
    public static boolean isPhoneInLandscape(Context context) {
        return DeviceInfoUtils.isPhoneInLandscape(context);
    }

    public static Map<String, Object> jsonToMap(JSONObject json) {
        try {
            // Any exception from JsonReader collapses to null rather than a partial map.
            return JsonReader.toMap(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static LocalConfig getPackageHandle(Context context, String packageHandle) {
        return ConfigLoader.load(context, packageHandle);
    }

    public static void requestApi(Context context, String apiName, boolean needSecure, Map<String, Object> data, ResponseListener<String> onResponse) {
        ApiHandler.requestAPI(context, apiName, needSecure, data, onResponse);
    }

    @Keep
    public static String limit2Float(float value) {
        // The ".00" pattern forces two decimals but no integer digit, so 0.5 formats as ".50". The
        // empty part before the dot then gets a "0", giving "0.50", while 3.14159 gives "3.14".
        // The fixed Chinese locale keeps the separator a dot on any device, which the split relies
        // on. DecimalFormat rounds half-even, so 0.125 gives "0.12".
        String result = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.SIMPLIFIED_CHINESE)).format(value);
        if (result.split("\\.").length == 1 || result.split("\\.")[0].equals("")) {
            result = "0" + result;
        }

        return result;
    }

    @Keep
    public static void loadSmallFile(String src, String fileName, SmallFileLoadListener listener) {
        ResultListener.load(src, fileName, listener);
    }

    public static boolean isPackageReady(Context mContext) {
        return ConfigLoader.isReady(mContext);
    }

    @Keep
    public static String md5(String data) {
        return CryptoUtils.toMd5(data);
    }

    public static void sendRequest(final Context context, final APRequest request) {
        VolleyHandler.execute2(request);
    }

    @Keep
    public static void removeAllViews(ViewGroup parent) {
        BelviBexPresenter.removeAllViews(parent);
    }

    @Keep
    public static void removeSPValue(Context context, String key) {
        new SharedPreferencesHelper(context).remove(key);
    }

    @Keep
    public static void removeSelfFromParent(View view) {
        BelviBexPresenter.removeSelfFromParent(view);
    }

    @Keep
    public static void reportTickRequestEvent(String app_id, String zone_id, String type) {

        try {
            // The reporter is looked up by name, so this class holds no compile-time reference to
            // the ad package. Any Exception along the way is reported through handleExceptions
            // instead of propagating.
            Class adReporter = RefUtils.getClass("com.ap.android.trunk.sdk.ad.utils.ADEventReporter");
            Method reportTickRequestEvent = RefUtils.getMethod(adReporter, "reportTickRequestEvent", String.class, String.class, String.class);
            RefUtils.invokeMethod(adReporter, reportTickRequestEvent, app_id, zone_id, type);
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
    }

    @Keep
    public static void requestPermissions(final Context context, String... permissions) {
        // Permissions are requested only through an Activity context and only when at least one
        // permission is given.
        if (context == null || !(context instanceof Activity) || permissions == null || permissions.length == 0) {
            return;
        }

        PermissionUtils permissionUtils = new PermissionUtils();

        // 10001 is the request code passed to PermissionUtils. Both callbacks are empty, so the
        // grant result is not reported back. A later isPermissionGranted call reflects the user's
        // choice.
        permissionUtils.requestPermissions(context, 10001, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
            }
        }, permissions);
    }

    @Keep
    public static void setSPValue(Context context, String key, Object value) {
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper(context);
        // Only String, Integer and Float values are stored. Any other type, such as Long, Boolean
        // or null, is silently ignored.
        if (value instanceof String) {
            spHelper.putString(key, (String) value);
        } else if (value instanceof Integer) {
            spHelper.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            spHelper.putFloat(key, (Float) value);
        }
    }

    @Keep
    public static void setTouchDelegate(View parent, int childId) {
        BelviBexPresenter.setTouchDelegate(parent, childId);
    }


    @Keep
    public static void track(Context context, String type, int id, Map<String, Object> params, long occurTime) {
        // handleExceptions routes through here, so every exception it reports ends up as an
        // APTrack event.
        APTrack.track(context, type, id, params, occurTime);
    }

    @Keep
    public static void volleyGetUrl(Context context, String url, ResponseListener<String> listener) {
        VolleyHandler.get(url, listener);
    }
}
