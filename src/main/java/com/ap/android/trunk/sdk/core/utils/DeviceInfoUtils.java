/*
 * Static readers of device, network and locale facts. Each asks an Android system service or a
 * Java api directly at call time, with no caching. Readers that need a permission or hardware
 * catch errors and return null or "", so callers must handle those values. The screen and
 * configuration readers catch nothing and need a non-null context, and several methods are plain
 * aliases under a second name.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.LocaleList;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device facts the SDK sends with its requests. Values the system does not give (no permission,
 * no radio, newer Android) come back as null, "" or 0.
 */
public class DeviceInfoUtils {
    private static final String TAG = "DeviceInfoUtils";

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Width and height follow the current orientation, so they swap when the device rotates.
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int[] getScreenSize(Context context) {
        return new int[]{getScreenWidth(context), getScreenHeight(context)};
    }

    public static boolean isPhoneInLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** 1 for a phone, 2 for a tablet (large screen layout). */
    public static int getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // SCREENLAYOUT_SIZE_LARGE and XLARGE both give 2; small, normal and undefined sizes give
        // 1.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            // May be null on some devices, and since Android O the value differs per app signing
            // key and user.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAndroidID(Context context) {
        return getAndroidId(context);
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // Without the phone permission, or on recent Android versions, this call throws; the
            // Throwable catch turns that into null.
            return telephony(context).getDeviceId();
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getIMEI(Context context) {
        return getImei(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            return telephony(context).getSubscriberId();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The carrier name of the SIM, falling back to the imsi's mcc+mnc. */
    public static String getCarrier(Context context, String imsi) {
        try {
            String name = telephony(context).getSimOperatorName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }
        // Falls back to the first five digits of the imsi, which are its mcc and a two-digit mnc,
        // so a three-digit mnc loses its last digit. A short or null imsi gives "".
        return imsi != null && imsi.length() >= 5 ? imsi.substring(0, 5) : "";
    }

    /** mcc+mnc of the current network, "" when unknown. */
    public static String getNetworkOperator(Context context) {
        try {
            String op = telephony(context).getNetworkOperator();
            // A value under five characters cannot hold a 3-digit mcc plus a 2-digit mnc, so it is
            // treated as unknown.
            return op != null && op.length() >= 5 ? op : "";
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo needs the network state permission; without it the exception is
            // caught and null is returned, which reads as no network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", "2G", "3G", "4G", "5G", "MOBILE" or "NONE". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Only wifi is recognised by type. Ethernet and other non-mobile types fall to the subtype
        // switch, where an unlisted subtype gives "MOBILE".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    public static String getNetName(Context context) {
        return getNetworkType(context);
    }

    /** 0 none, 1 wifi, 2 2G, 3 3G, 4 4G, 5 5G, 6 other mobile. */
    public static int getConnectionType(Context context) {
        // Maps the text from getNetworkType, so the two always agree; "NONE" or any other text
        // gives 0.
        switch (getNetworkType(context)) {
            case "WIFI":
                return 1;
            case "2G":
                return 2;
            case "3G":
                return 3;
            case "4G":
                return 4;
            case "5G":
                return 5;
            case "MOBILE":
                return 6;
            default:
                return 0;
        }
    }

    @SuppressLint("MissingPermission")
    private static WifiInfo wifiInfo(Context context) {
        try {
            // The application context is used because a WifiManager taken from an activity context
            // can keep that activity alive on older Android versions.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        // A known SSID comes back wrapped in double quotes, and without location access the system
        // gives a placeholder text rather than null.
        return info == null ? null : info.getSSID();
    }

    public static String getBssid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is read; if there is none, the loop ends and null
                // is returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Bytes print as upper-case hex pairs joined by colons; byte -1 prints as FF
                    // and byte 10 as 0A.
                    sb.append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }
        return null;
    }

    public static String getMac(Context context) {
        return getMacAddress(context);
    }

    /** First non-loopback IPv4 address of this device. */
    public static String getLocalIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Interfaces are scanned in system order and the first non-loopback IPv4
                    // address wins, which may belong to a mobile or VPN interface rather than
                    // wifi; IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }
        return "";
    }

    /** The /24 network part of the local address ("192.168.1.0"). */
    public static String getBaseIp() {
        String ip = getLocalIp();
        int dot = ip.lastIndexOf('.');
        return dot < 0 ? "" : ip.substring(0, dot) + ".0";
    }

    public static String getUserAgent(Context context) {
        return UserAgentHolder.get(context);
    }

    /** Time of the last boot, in ms since the epoch. */
    public static long getBootTime() {
        // Subtracting the time since boot, deep sleep included, from wall time gives the boot
        // moment, so a change to the wall clock shifts the result.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /** Total memory in kB from /proc/meminfo, 0 when unreadable. */
    public static long getPhysicalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // Only the first line is read, which is MemTotal on Linux. "MemTotal: 3809284 kB"
            // splits into three parts, and parts[1] is the kB count.
            String line = reader.readLine();
            if (line != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 2) {
                    return Long.parseLong(parts[1]);
                }
            }
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }
        return 0;
    }

    /** Offset of the default time zone from UTC, in hours. */
    public static int getTimezone() {
        // Integer division drops partial hours: UTC+5:30 gives 5 and UTC-3:30 gives -3. The offset
        // includes any daylight saving in effect now.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static String getTimezoneName() {
        return TimeZone.getDefault().getID();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String[] getPreferredLanguages() {
        // From Android N the whole preferred-language list is returned in the user's order;
        // earlier versions have only the one default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = LocaleList.getDefault();
            String[] result = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = list.get(i).toLanguageTag();
            }
            return result;
        }
        // toLanguageTag uses hyphens, as in zh-CN, whereas getLocale's toString gives zh_CN.
        return new String[]{Locale.getDefault().toLanguageTag()};
    }
}
