/*
 * Builds GET urls: appendParams adds a map as an encoded query string, and addCommonParams fills
 * the device and config params shared by ad requests and tracking reports.
 */
package com.ap.x.sgad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.ads.AdPayload;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Url 工具类
 */
public final class UrlUtils {

    /**
     * 附加参数到Url尾部
     *
     * @param url    Url
     * @param params 参数 map
     * @return 拼接后的 url
     */
    public static String appendParams(final String url, final Map<String, String> params) {
        // A null or empty url, or an empty params map, comes back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder buffer = new StringBuilder(url);
        if (params == null || params.isEmpty()) {
            return buffer.toString();
        }

        // For a url ending in p?a=1 and params {b: "x y"} the result ends in p?a=1&b=x+y; a url
        // that java.net.URL cannot parse counts as having no query, so "?" is used.
        if (hasQuery(url)) {
            buffer.append("&");
        } else {
            buffer.append("?");
        }

        for (String key : params.keySet()) {
            buffer.append(key);
            buffer.append("=");

            Object rawValue = params.get(key);
            String value = params.get(key);

            // Null values are not encoded and StringBuilder appends them as the text null.
            if (rawValue != null) {
                value = URLEncoder.encode(value);
            }

            buffer.append(value);
            buffer.append("&");
        }
        // Drops the "&" left after the last pair.
        buffer.deleteCharAt(buffer.length() - 1);
        return buffer.toString();
    }

    public static Map<String, String> addCommonParams(Context context, Map<String, String> origi, AdPayload config) {
        // A null map gets a new HashMap; otherwise the caller's own map is filled and returned.
        if (origi == null) {
            origi = new HashMap<>();
        }

        origi.put("versioncode", String.valueOf(config.getVersionCode()));
        origi.put("eid", config.getEid());
        origi.put("orgEid", config.getEid());
        // uid and cuuid both hold the IMEI, or "" when unavailable, just as eid and orgEid both
        // hold the config's eid.
        origi.put("uid", DeviceInfo.getImei(context));
        origi.put("cuuid", DeviceInfo.getImei(context));
        origi.put("osv", Build.VERSION.RELEASE);
        origi.put("from", config.getSougouFrom());
        origi.put("network", String.valueOf(DeviceInfo.getNetworkType(context)));
        origi.put("androidID", DeviceInfo.getAndroidId(context));
        origi.put("mac", DeviceInfo.getMacAddress(context));
        origi.put("device", Build.DEVICE);
        origi.put("model", Build.MODEL);
        origi.put("bkey", config.getBkey());

        return origi;
    }

    private static boolean hasQuery(String url) {
        boolean result = false;
        try {
            URL value = new URL(url);
            if (value.getQuery() != null) {
                result = true;
            }
        } catch (MalformedURLException ignore) {
        }
        return result;
    }
}
