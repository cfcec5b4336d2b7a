package com.ap.android.trunk.sdk.core.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.ap.android.trunk.sdk.core.APCore;
import com.ap.android.trunk.sdk.core.utils.pool.APThreadPool;
import adid.AdIdProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceParams {
    private static DeviceParams instance;
    private boolean allParamsCollected;
    private static final String[] REQUIRED_PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private String imei;
    private String imeiMd5;
    private String imsi;
    private String androidId;
    private String androidIdMd5;
    private String gaid;
    private String macAddress;
    private String macMd5;
    private String brand;
    private String manufacture;
    private String model;
    private String osVersion;
    private String osName = "android";
    private float density;
    private int densityDpi;
    private int screenWidth;
    private int screenHeight;
    private int deviceCategory = 0;
    private int connectionType;
    private String bssid;
    private String ssid;
    private String packageName;
    private String appVersion;
    private int appVersionCode;
    private String channel;
    private String appSign;
    private String carrier;
    private String appId;
    private String appName;
    private int timezone;
    private String userAgent;
    private String localIp;
    private String language;
    private long bootTime;
    private long physicalMemory;
    private int orientation;
    private String token;
    private double longitude;
    private double latitude;
    private String hardware;
    private String isAndroidX;
    private String pbv;
    private int apiVersion;
    private String rsaSignature;
    private String sysCompilingTime;
    private String sdkVersion;
    private String tickVersion = "";
    private String deviceName = "";
    private String formFactor;

    private String osCodename;
    private String connection;
    private String[] dnsServers;
    private String baseIp;
    private int vpn;
    private String proxyIp;
    private int proxyPort;
    private String mcc;
    private String mnc;
    private String radio;
    private String operator;
    private int secure = 0;
    private String timezoneName;
    private String locale;
    private String[] preferredLanguages;
    private String[] userDefaultsLanguages;

    private String oaid;
    private Map<String, String> sdkVersions;
    private String resourceId;
    private String apiDomain;
    private String apiRoute;





    /**
     * Gets the running Application through reflection on ActivityThread, so it works without a
     * Context; any reflection failure is thrown to the caller.
     */
    public static Application currentApplication() throws Exception {
        Class activityThread = Class.forName("android.app.ActivityThread");
        Method method = activityThread.getMethod("currentApplication");
        return (Application) method.invoke(null);
    }


    /**
     * Creates the single instance on first use, but refreshes appId and channel on every call:
     * values set on APCore win, otherwise the stored ones are used.
     */
    public static synchronized DeviceParams getInstance() {
        if (instance == null) {
            instance = new DeviceParams();
            new PermissionUtils();
        }
        if (APCore.getAppId() == null)
            instance.appId = AppChannelStore.getAppId(APCore.getContext());
        else
            instance.appId = APCore.getAppId();
        if (APCore.getChannelIdValue() == null)
            instance.channel = AppChannelStore.getChannelId(APCore.getContext());
        else
            instance.channel = APCore.getChannelIdValue();
        return instance;
    }

    /**
     * Throws on null; callers only pass values that come from preference reads with an empty
     * default.
     */
    private boolean isNonEmpty(String value) {
        return !value.isEmpty();
    }
    /**
     * Maps null or empty to "" so JSON fields are always present as strings.
     */
    private String checkNullString(String value) {
        return (CoreUtils.isEmpty(value)) ? "" :  value;
    }
    private String resolveAndroidXFlag() {
        if (AndroidXChecker.isAndroidX()) {
            return "1";
        }
        return "0";
    }

    /**
     * The advertising ID is fetched on a pool thread only while still null, so the first parameter
     * build may not contain it.
     */
    private void fetchGaidInBackground() {
        if (gaid == null) {
            APThreadPool.getInstance().exec(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AdIdProvider.AdIdInfo adIdInfo = AdIdProvider.getAdIdInfo(APCore.getContext());
                                gaid = adIdInfo.getId();
                                Thread.currentThread().interrupt();
                            } catch (Exception e) {
                                LogUtils.w("ParamsHolder", e.toString());
                                CoreUtils.handleExceptions(e);
                            }
                        }

                    }
            );
        }
    }

    /**
     * Returns the Base64 of a repacked signing certificate from the installed APK, or null when
     * the Application or any matching entry cannot be read.
     */
    private String loadSignatureFromApk() {
        String sign = null;
        Application application;

        try {
            application = currentApplication();
        } catch (Exception e) {
            LogUtils.w("ParamsHolder", "", e);
            CoreUtils.handleExceptions(e);
            application = null;
        }
        if (application == null) {
            return null;
        }

        String apkPath = application.getApplicationContext().getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // Only the first non-directory META-INF entry whose name ends in RSA is used; the
                // method returns as soon as it has encoded that one.
                if (entryName.startsWith("META-INF/") && entryName.endsWith("RSA") && !entry.isDirectory()) {
                    BufferedInputStream buffIs = new BufferedInputStream(zipFile.getInputStream(entry));
                    // read all bytes
                    long countReadBytes = 0;
                    long size = entry.getSize();
                    // The whole certificate entry is read into one array sized from the entry's
                    // recorded length; the loop repeats because a single read may return fewer
                    // bytes than asked, and stops early at end of stream.
                    byte[] content = new byte[(int) size];
                    do {
                        int nBytes = buffIs.read(content, (int) countReadBytes, (int) (size - countReadBytes));
                        if (nBytes == -1) {
                            break;
                        }
                        countReadBytes += nBytes;
                    } while (countReadBytes < size);
                    buffIs.close();

                    // The certificate bytes are repacked into a new one-entry zip named
                    // META-INF/CERT.RSA, and that zip archive, not the raw certificate, is what
                    // gets Base64-encoded.
                    ByteArrayOutputStream dest = new ByteArrayOutputStream();
                    ZipOutputStream out = new ZipOutputStream(dest);
                    ZipEntry entry1 = new ZipEntry("META-INF/CERT.RSA");
                    out.putNextEntry(entry1);
                    out.write(content);
                    out.closeEntry();
                    out.finish();
                    out.flush();
                    out.close();

                    byte[] bytes = dest.toByteArray();
                    dest.close();
                    // Flag 0 is Base64.DEFAULT, so the result contains line breaks.
                    sign = Base64.encodeToString(bytes, 0);
                    return sign;
                }
            }
        } catch (Exception ex) {
            LogUtils.w("ParamsHolder", "", ex);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    LogUtils.w("ParamsHolder", "", e);
                    CoreUtils.handleExceptions(e);
                }
            }
        }

        return null;
    }

    /**
     * Scanning the APK is done only once; a null result leaves the field null, so it is retried on
     * the next collection.
     */
    private void ensureRsaSignature() {
        if (rsaSignature == null) {
            rsaSignature = loadSignatureFromApk();
        }
    }

    /**
     * Fills every field that is still unset. Most identifiers are cached in shared preferences so
     * later runs reuse the stored value instead of querying the system again. It is synchronized
     * so two callers cannot collect at once, but the background tasks it starts write their fields
     * later, outside this lock.
     */
    private synchronized void collectDeviceInfo() {
        SharedPreferencesHelper pref=new SharedPreferencesHelper(APCore.getContext());
        if (PermissionUtils.hasPermission(APCore.getContext(), "android.permission.READ_PHONE_STATE")) {
            // The assignment inside the condition loads the cached value first; the device is
            // queried and the result stored only when the field is null and the cache holds an
            // empty string.
            if (imei == null && !isNonEmpty(imei = pref.getString("imei", "")))
                pref.putString("imei", imei = DeviceInfoUtils.getImei(APCore.getContext()));

            // Carrier is derived from the IMSI, so both are filled together and only while the
            // IMSI is still unknown.
            if (imsi == null) {
                imsi = DeviceInfoUtils.getImsi(APCore.getContext());
                // carrier = 移动/联通/电信
                carrier =DeviceInfoUtils.getCarrier(APCore.getContext(), imsi);
            }
        }

        /* 获取设备唯一的ID */
        if (androidId == null && !isNonEmpty(androidId = pref.getString("android_id", "")))
            pref.putString("android_id", androidId = DeviceInfoUtils.getAndroidId(APCore.getContext()));


        /* 手机名----当前配置的品牌 */
        if (brand == null && !isNonEmpty(brand = pref.getString("brand", "")))
            pref.putString("brand", brand = Build.BRAND);

        /* 手机制造商 */
        if (manufacture == null && !isNonEmpty(manufacture = pref.getString("manufacture", "")))
            pref.putString("manufacture", manufacture = Build.MANUFACTURER);

        /* 手机型号 */
        if (model == null && !isNonEmpty(model = pref.getString("model", "")))
            pref.putString("model", model = Build.MODEL);

        /* 系统版本 */
        if (osVersion == null) {
            osVersion = Build.VERSION.RELEASE;
        }
        if (hardware == null && !isNonEmpty(hardware = pref.getString("hardware", "")))
            pref.putString("hardware", hardware = Build.HARDWARE);

        if (deviceCategory == 0) {
            deviceCategory = DeviceInfoUtils.getDeviceType(APCore.getContext());
        }

        /* 获取尺寸相关 */
        DisplayMetrics dm = DeviceInfoUtils.getDisplayMetrics(APCore.getContext());
        if (dm != null) {
            // Zero in the cache means "not stored yet", so a genuine zero from the display would
            // be queried again on every run.
            if ((density = pref.getFloat("density", 0f)) == 0f) {
                density = dm.density;
                pref.putFloat("density", density);
            }

            if ((densityDpi = pref.getInt("densityDPI", 0)) == 0) {
                densityDpi = dm.densityDpi;
                pref.putInt("densityDPI", densityDpi);
            }

            if ((screenWidth = pref.getInt("screenWidth", 0)) == 0) {
                screenWidth = dm.widthPixels;
                pref.putInt("screenWidth", screenWidth);
            }

            if ((screenHeight = pref.getInt("screenHeight", 0)) == 0) {
                screenHeight = dm.heightPixels;
                pref.putInt("screenHeight", screenHeight);
            }
        }

        // SSID and BSSID are only read on Wi-Fi; the placeholder "<unknown ssid>" counts as
        // missing so it is fetched again next time.
        if ((DeviceInfoUtils.getNetworkType(APCore.getContext()).equals("WIFI"))) {
            if ((ssid == null || ssid.equals("") || ssid.equals("<unknown ssid>")))
                ssid = DeviceInfoUtils.getSsid(APCore.getContext());

            if ((bssid == null || bssid.equals("")))
                bssid = DeviceInfoUtils.getBssid(APCore.getContext());
        }
        /* 获取包名 */
        if (packageName == null && !isNonEmpty(packageName = pref.getString("packageName", ""))) {
            try {
                pref.putString("packageName", packageName = APCore.getContext().getPackageName());
            } catch (Exception e) {
                LogUtils.w("ParamsHolder", e.toString());
                CoreUtils.handleExceptions(e);
            }
        }

        /* 版本名 */
        if (appVersion == null)
            appVersion = InstalledAppInfoUtils.getVersionName(APCore.getContext(), packageName);

        if (appVersionCode == 0)
            appVersionCode = InstalledAppInfoUtils.getVersionCode(APCore.getContext(), packageName);

        if (appName == null && !isNonEmpty(appName = pref.getString("appName", "")))
            pref.putString("appName", appName = InstalledAppInfoUtils.getAppName(APCore.getContext(), packageName));

        // The API level is always re-read from the cache first and only written when the cache
        // holds 0.
        if ((apiVersion = pref.getInt("apiVersion", 0)) == 0)
            pref.putInt("apiVersion", apiVersion = Build.VERSION.SDK_INT);

        if (appSign == null && !isNonEmpty(appSign = pref.getString("appSign", "")))
            pref.putString("appSign", appSign = SignatureUtils.getAppSign(APCore.getContext()));

        if (connectionType == 0)
            connectionType = DeviceInfoUtils.getConnectionType(APCore.getContext());

        if (timezone == 0)
            timezone = DeviceInfoUtils.getTimezone();

        //获取本地ip
        if (localIp == null || localIp.equals("")) {
            // The local IP is read on a pool thread, so it may still be empty in a map built right
            // after this call.
            APThreadPool.getInstance().exec(
                    new Runnable() {
                        @Override
                        public void run() {
                            localIp = DeviceInfoUtils.getLocalIp();
                            try {
                                Thread.currentThread().interrupt();
                            } catch (Exception e) {
                                CoreUtils.handleExceptions(e);
                            }
                        }
                    }
            );
        }
        // The cached user agent is reused only while the OS version matches the one it was stored
        // with; after an OS update it is rebuilt and both keys are rewritten.
        if (CoreUtils.isEmpty(userAgent)) {
            if (osVersion.equals(pref.getString("ua_version", ""))) {
                if (!isNonEmpty(userAgent = pref.getString("ua", ""))) {
                    pref.putString("ua", userAgent = DeviceInfoUtils.getUserAgent(APCore.getContext()));
                    pref.putString("ua_version", osVersion);
                }
            } else {
                pref.putString("ua", userAgent = DeviceInfoUtils.getUserAgent(APCore.getContext()));
                pref.putString("ua_version", osVersion);
            }
        }
        // Published even when unchanged, so the holder always reflects the current value.
        UserAgentHolder.setUserAgent(userAgent);

        if (bootTime == 0) {
            bootTime = DeviceInfoUtils.getBootTime();
        }

        if (physicalMemory == 0) {
            physicalMemory = DeviceInfoUtils.getPhysicalMemory();
        }

        /* 获取当前系统语言 */
        if (language == null || language.equals("")) {
            language = Locale.getDefault().toString();
        }
        fetchGaidInBackground();
        ensureRsaSignature();

        if (this.macAddress == null && !isNonEmpty(this.macAddress = pref.getString("mac", "")))
            pref.putString("mac", this.macAddress = DeviceInfoUtils.getMacAddress(APCore.getContext()));


        // In the cache "2" marks "not yet determined"; the real flag is "1" or "0", resolved once
        // and then persisted.
        if (TextUtils.isEmpty(this.isAndroidX)) {
            this.isAndroidX = pref.getString("isAndroidX", "2");
            if (this.isAndroidX.equals("2")) {
                this.isAndroidX = resolveAndroidXFlag();
                pref.putString("isAndroidX", this.isAndroidX);
            }
        }

        // A new map on every collection, so the "sdk_vers" entry always carries the current
        // AndroidX flag.
        sdkVersions = new HashMap<>();
        sdkVersions.put("isAndroidX", this.isAndroidX);

        // The OAID is only read once its helper reports ready; until then it stays empty and a
        // later collection picks it up.
        if (OaidHelper.getReadyFlag().get()) {
            if (TextUtils.isEmpty(oaid)) {
                this.oaid = OaidHelper.getOaid(getContext());
            }
        }
        // The pbv value is fetched on a pool thread and may be unset when the parameters are next
        // built.
        APThreadPool.getInstance().exec(
                new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(DeviceParams.this.pbv)) {
                            DeviceParams.this.pbv = BuyButtonWrapper.getPbv();
                        }
                    }
                });
        if (TextUtils.isEmpty(sysCompilingTime)) {
            sysCompilingTime = String.valueOf(Build.TIME);
        }


        if (CoreUtils.isNotEmpty(imei)) {
            this.imeiMd5 = CoreUtils.md5(imei);
        }

        if (CoreUtils.isNotEmpty(macAddress)) {
            this.macMd5 = CoreUtils.md5(macAddress);
        }
        if (CoreUtils.isNotEmpty(androidId)) {
            this.androidIdMd5 = CoreUtils.md5(androidId);
        }
        if (CoreUtils.isEmpty(osCodename)) {
            osCodename=Build.VERSION.CODENAME;
        }

        if (CoreUtils.isEmpty(sdkVersion)){
            sdkVersion="4.4.1.0";
        }
        if (CoreUtils.isEmpty(formFactor)){
            formFactor=DeviceInfoUtils.getDeviceType(getContext())==1?"phone":"tablet";
        }
        if (CoreUtils.isEmpty(connection)) {
            connection = DeviceInfoUtils.getNetworkType(getContext());
        }
        if (CoreUtils.isEmpty(baseIp)) {
            baseIp = DeviceInfoUtils.getBaseIp();
        }
        if (CoreUtils.isEmpty(dnsServers)) {
            dnsServers =DnsProvider.getDnsServers(getContext());

        }
        // VPN state is re-read on every collection, unlike most fields here, which keep their
        // first value.
        vpn=VpnProxyChecker.isVpnActive()?1:0;
        // Index 0 holds the proxy host and index 1 the port as text; the port is parsed with
        // Integer.parseInt, so a non-numeric value throws and ends collection, which the public
        // callers catch.
        String [] arr=VpnProxyChecker.getProxyInfo(getContext());
        if (CoreUtils.isEmpty(proxyIp)) {
            proxyIp=arr[0];

        }
        if (proxyPort==0) {
            proxyPort=Integer.parseInt(arr[1]);

        }
        // The operator string is split as three digits of MCC followed by the next two as MNC,
        // e.g. "46000" gives mcc "460", mnc "00"; a string shorter than five characters would
        // throw.
        String mccMnc = DeviceInfoUtils.getNetworkOperator(getContext());
        if (CoreUtils.isNotEmpty(mccMnc)){
            mcc=mccMnc.substring(0,3);
            mnc=mccMnc.substring(3,5);
        }
        if (CoreUtils.isEmpty(radio)) {
            radio =String.valueOf(RadioTypeProvider.getRadioType(getContext()));
        }
        if (CoreUtils.isEmpty(operator)) {
            operator =DeviceInfoUtils.getCarrier(getContext(),imsi);
        }
        try {
            // Stored as 1 for portrait and 2 for anything else; buildDeviceMap encodes
            // non-portrait as 3 instead.
            if (APCore.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                orientation = 1;
            }else{
                orientation = 2;
            }
        } catch (Exception e) {
            LogUtils.w("ParamsHolder",e.toString());
        }
        double[] location = LocationUtils.getLocation(getContext());
        if (location != null) {
            longitude= location[0];
            latitude= location[1];

        }
        if (CoreUtils.isEmpty(timezoneName)){
            timezoneName=DeviceInfoUtils.getTimezoneName();
        }
        if (CoreUtils.isEmpty(locale)) {
            locale = DeviceInfoUtils.getLocale();
        }
        if (CoreUtils.isEmpty(preferredLanguages)){
            preferredLanguages =DeviceInfoUtils.getPreferredLanguages();
        }
        // Collection is marked complete only when no required permission is denied, the OAID
        // helper is ready and the background values have arrived; until then every call collects
        // again, so identifiers gated on permissions or fetched later can appear on a later pass.
        if (PermissionUtils.getDeniedPermissions(APCore.getContext(), REQUIRED_PERMISSIONS).length == 0
                && OaidHelper.getReadyFlag().get() && gaid != null
                && !TextUtils.isEmpty(localIp) && !TextUtils.isEmpty(pbv)) {
            allParamsCollected = true;
        }

    }
    /**
     * Builds the flat parameter map from the current fields without collecting anything.
     */
    private Map<String, Object> buildDeviceMap() {
        Map<String, Object> tmpDevice = new HashMap<>();
        try {
            SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(APCore.getContext());
            // A stored EXTRA_IMEI is used only when the collected IMEI is null, empty or the
            // literal text "null".
            String kExtraImei = preferencesHelper.getString("EXTRA_IMEI", "");
            if (isNonEmpty(kExtraImei)) {
                if ((imei != null && isNonEmpty(imei)) && (!imei.equals("null"))) {
                    tmpDevice.put("imei", imei);
                } else {
                    tmpDevice.put("imei", kExtraImei);
                }
            } else {
                tmpDevice.put("imei", imei);
            }
        } catch (Exception e) {
            LogUtils.w("ParamsHolder", "extra_imei", e);
            CoreUtils.handleExceptions(e);
        }

        // Both "idfa" and "device_id" carry the Android ID.
        tmpDevice.put("idfa", androidId);
        tmpDevice.put("device_id", androidId);
        tmpDevice.put("bundle_id", packageName);
        tmpDevice.put("imsi", imsi);
        tmpDevice.put("brand", brand);
        tmpDevice.put("manufacture", manufacture);
        tmpDevice.put("hw", model);
        tmpDevice.put("os_version", osVersion);
        tmpDevice.put("hardware", hardware);
        tmpDevice.put("density", density);
        tmpDevice.put("density_dpi", densityDpi);
        tmpDevice.put("sw", screenWidth);
        tmpDevice.put("sh", screenHeight);
        tmpDevice.put("connection_type", connectionType);
        tmpDevice.put("ssid", ssid);
        tmpDevice.put("bssid", bssid);
        tmpDevice.put("packageName", packageName);
        tmpDevice.put("carrier", carrier);
        tmpDevice.put("app_version", appVersion);
        tmpDevice.put("app_version_code", appVersionCode);
        tmpDevice.put("timezone", timezone);
        tmpDevice.put("local_ip", localIp);
        tmpDevice.put("ua", userAgent);
        tmpDevice.put("user_agent", userAgent);
        tmpDevice.put("boot_time", bootTime);
        tmpDevice.put("physical_memory", physicalMemory);
        tmpDevice.put("appid", appId);
        tmpDevice.put("channel", channel);
        tmpDevice.put("sdk_version",sdkVersion);
        tmpDevice.put("os", "android");
        tmpDevice.put("lang", language);
        tmpDevice.put("mac", macAddress);
        tmpDevice.put("device_type", deviceCategory);
        tmpDevice.put("build_version", appVersionCode);
        tmpDevice.put("bundle_name", appName);
        tmpDevice.put("bundle_display_name", appName);
        tmpDevice.put("aapiv", apiVersion);
        tmpDevice.put("gaid",gaid);
        tmpDevice.put("oaid", oaid);
        tmpDevice.put("app_sign", appSign);
        tmpDevice.put("rsa_signature", rsaSignature);
        tmpDevice.put("pbv", pbv);
        tmpDevice.put("sys_compiling_time", sysCompilingTime);
        tmpDevice.put("sdk_vers", sdkVersions);
        // Read from the current configuration at build time, so it follows rotation even when
        // collection is skipped.
        int ori = 1;
        try {
            if (APCore.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                ori = 3;
            }
        } catch (Exception e) {
            LogUtils.w("ParamsHolder",e.toString());
            CoreUtils.handleExceptions(e);
        }
        tmpDevice.put("orientation", ori);
        // The token is added only after it has been set, so the key is absent rather than null
        // before that.
        if (token != null) {
            tmpDevice.put("token", token);
        }
        return tmpDevice;
    }

    /**
     * Once everything has been collected once, later calls skip collection and only rebuild the
     * map; the flag is ignored apart from logging.
     */
    public Map<String,Object> getDeviceParams(boolean silence) {
        LogUtils.v("ParamsHolder", "collect device params, slience:" + silence);
        if (allParamsCollected) {
            LogUtils.v("ParamsHolder","all device params has been retrieved before or in slience mode, no more collect, go straight into building params json...");
            return buildDeviceMap();
        }
        try {
            collectDeviceInfo();
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
        return buildDeviceMap();
    }
    public void setToken(String s) {
        this.token = s;
    }

    public void setApiInfo(String resourceId, String apiDomain, String apiRoute) {
        this.resourceId = resourceId;
        this.apiDomain = apiDomain;
        this.apiRoute = apiRoute;
    }




    /**
     * Same collect-once rule as getDeviceParams, but produces the nested map of JSON sections.
     */
    public Map<String,Object> getParamsJson(boolean silence) {
        LogUtils.v("ParamsHolder", "collect device params, slience:" + silence);
        if (allParamsCollected) {
            LogUtils.v("ParamsHolder","all device params has been retrieved before or in slience mode, no more collect, go straight into building params json...");
            return buildParamsJson();
        } else {
            try {
                collectDeviceInfo();
            } catch (Exception e) {
                CoreUtils.handleExceptions(e);
            }

            return buildParamsJson();
        }
    }

    public String getToken() {
        return token;
    }

    public Context getContext() {
        return APCore.getContext();
    }



    /**
     * Builds sections api, sdk, device, network, app, geo and locale plus a timestamp; a JSON
     * error inside one section is logged and leaves that section partly filled while the rest is
     * still built.
     */
    public Map<String,Object> buildParamsJson() {

        Map<String,Object> JSON_map = new HashMap<>();
        /* API信息 */
        JSONObject jsonObject_api = new JSONObject();
        try {
            jsonObject_api.put("sys_resource_id", checkNullString(resourceId));
            jsonObject_api.put("sys_api_domain", checkNullString(apiDomain));
            jsonObject_api.put("sys_api_route", checkNullString(apiRoute));
        } catch (Exception e) {

            LogUtils.w("ParamsHolder",e.toString());
        }
        JSON_map.put("api",jsonObject_api);

        JSONObject jsonObject_sdk = new JSONObject();
        try {
            jsonObject_sdk.put("appic_version", checkNullString(sdkVersion));
            jsonObject_sdk.put("tick_version", checkNullString(tickVersion));
        } catch (JSONException e) {
            LogUtils.w("ParamsHolder", e.toString());
        }
        JSON_map.put("sdk",jsonObject_sdk);

        JSONObject jsonObject_device = new JSONObject();
        try {
            /* 设备相关 */
            jsonObject_device.put("name", deviceName);
            jsonObject_device.put("type", checkNullString(formFactor));

            JSONObject jsonObject_did = new JSONObject();
            jsonObject_did.put("openudid", "");
            jsonObject_did.put("imei", checkNullString(imei));
            jsonObject_did.put("imei_md5", checkNullString(imeiMd5));
            jsonObject_did.put("mac", checkNullString(macAddress));
            jsonObject_did.put("mac_md5", checkNullString(macMd5));
            jsonObject_did.put("androidid", checkNullString(androidId));
            jsonObject_did.put("androidid_md5", checkNullString(androidIdMd5));
            jsonObject_did.put("oaid", checkNullString(oaid));
            jsonObject_did.put("gaid", checkNullString(gaid));
            jsonObject_device.put("did", jsonObject_did);

            JSONObject jsonObject_screen = new JSONObject();
            jsonObject_screen.put("width", screenWidth);
            jsonObject_screen.put("height", screenHeight);
            jsonObject_screen.put("dpi", densityDpi);
            jsonObject_screen.put("scale", density);

            jsonObject_device.put("screen", jsonObject_screen);

            JSONObject jsonObject_hardware = new JSONObject();
            jsonObject_hardware.put("name", checkNullString(hardware));
            jsonObject_hardware.put("model", checkNullString(model));
            jsonObject_hardware.put("brand", checkNullString(brand));
            jsonObject_hardware.put("manufacture", checkNullString(manufacture));
            jsonObject_device.put("hardware", jsonObject_hardware);

            JSONObject jsonObject_system = new JSONObject();
            jsonObject_system.put("os",osName);
            jsonObject_system.put("version", checkNullString(osVersion));
            jsonObject_system.put("user_agent", checkNullString(userAgent));
            jsonObject_system.put("name", checkNullString(osCodename));

            jsonObject_device.put("system", jsonObject_system);

        } catch (JSONException e) {
            LogUtils.w("ParamsHolder",e.toString());
        }
        JSON_map.put("device",jsonObject_device);

        /* 与网络相关 */
        JSONObject jsonObject_network = new JSONObject();
        try {
            jsonObject_network.put("connection", checkNullString(connection));
            jsonObject_network.put("base_ip", checkNullString(baseIp));
            jsonObject_network.put("local_ip", checkNullString(localIp));

            JSONArray jsonArray_dns= new JSONArray();
            // Null or empty server lists give an empty JSON array rather than a missing key.
            if (dnsServers != null && dnsServers.length > 0) {
                for (int i = 0; i < dnsServers.length; i++) {
                    jsonArray_dns.put(i,dnsServers[i]);
                }
            }
            jsonObject_network.put("dns", jsonArray_dns);
            jsonObject_network.put("vpn", vpn);
            jsonObject_network.put("proxy_ip", checkNullString(proxyIp));
            jsonObject_network.put("proxy_port", proxyPort);
            jsonObject_network.put("bssid", checkNullString(bssid));
            jsonObject_network.put("ssid", checkNullString(ssid));
            jsonObject_network.put("radio", checkNullString(radio));
            jsonObject_network.put("mcc", checkNullString(mcc));
            jsonObject_network.put("mnc", checkNullString(mnc));
            jsonObject_network.put("carrier", checkNullString(carrier));
            jsonObject_network.put("secure", secure);
        } catch (JSONException e) {
            LogUtils.w("ParamsHolder",e.toString());
        }
        JSON_map.put("network",jsonObject_network);

        /* 与app相关 */
        JSONObject jsonObject_app = new JSONObject();
        try {
            jsonObject_app.put("app_id", checkNullString(appId));
            jsonObject_app.put("name", checkNullString(appName));
            jsonObject_app.put("display_name", checkNullString(appName));
            jsonObject_app.put("orientation", orientation);
            jsonObject_app.put("bundle_id", checkNullString(packageName));
            jsonObject_app.put("version", checkNullString(appVersion));
            // Sent as a string, unlike the numeric code in the flat map.
            jsonObject_app.put("version_code", checkNullString(String.valueOf(appVersionCode)));

        } catch (JSONException e) {
            LogUtils.w("ParamsHolder",e.toString());
        }
        JSON_map.put("app",jsonObject_app);

         /* 与地理定位相关 */
        JSONObject jsonObject_geo = new JSONObject();
        try {
            // Stay 0.0 when no location was ever obtained.
            jsonObject_geo.put("longitude", longitude);
            jsonObject_geo.put("latitude", latitude);

        } catch (JSONException e) {
            LogUtils.w("ParamsHolder",e.toString());
        }
        JSON_map.put("geo",jsonObject_geo);

        JSONObject jsonObject_locale = new JSONObject();
        try {
            jsonObject_locale.put("timezone", checkNullString(timezoneName));
            jsonObject_locale.put("timezone_local", checkNullString(timezoneName));
            jsonObject_locale.put("locale", checkNullString(locale));

            JSONArray jsonArray_preferred_languages = new JSONArray();
            if (preferredLanguages != null && preferredLanguages.length > 0) {
                for (int i = 0; i < preferredLanguages.length; i++) {
                    jsonArray_preferred_languages.put(i,preferredLanguages[i]);
                }
            }
            jsonObject_locale.put("preferred_languages", jsonArray_preferred_languages);

            JSONArray jsonArray_user_defaults_languages= new JSONArray();
            if (userDefaultsLanguages != null && userDefaultsLanguages.length > 0) {
                for (int i = 0; i < userDefaultsLanguages.length; i++) {
                    jsonArray_user_defaults_languages.put(i,userDefaultsLanguages[i]);
                }
            }
            jsonObject_locale.put("user_defaults_languages", jsonArray_user_defaults_languages);

        } catch (JSONException e) {
            LogUtils.w("ParamsHolder",e.toString());
        }
        JSON_map.put("locale",jsonObject_locale);

        JSON_map.put("timestamp",System.currentTimeMillis());

        return JSON_map;
    }


}
