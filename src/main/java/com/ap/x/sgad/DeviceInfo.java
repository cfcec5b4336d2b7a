/*
 * Static helpers that read device details, in forms used as request params by
 * UrlUtils.addCommonParams.
 */
package com.ap.x.sgad;

import android.content.Context;
import android.provider.Settings;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class DeviceInfo {

    /**
     * Matching ignores case, so "WIFI" gives 1; 2g, 3g and 4g give 2, 3 and 4, and none or any
     * other name gives 0.
     */
    public static int getNetworkType(Context context) {
        String type = CoreUtils.getNetName(context).toLowerCase();
        switch (type) {
            case "2g":
                return 2;
            case "3g":
                return 3;
            case "4g":
                return 4;
            case "none":
                return 0;
            case "wifi":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * For class Foo extends Bar<String> this returns String.class; a superclass without type
     * arguments, or a first argument that is not a plain Class, gives Object.class.
     */
    public static Class getSuperTypeArgument(final Class clazz) {
        try {
            final Type superclass = clazz.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                final ParameterizedType parameterized = (ParameterizedType) superclass;
                return (Class) parameterized.getActualTypeArguments()[0];
            }
        } catch (Exception exception) {
            // suppress
        }
        return Object.class;
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), 
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
        // An empty string is returned whenever the lookup throws.
        return "";
    }

    public static String getImei(Context context) {
        String cuuid = CoreUtils.getIMEI(context);
        return cuuid == null ? "" : cuuid;
    }

    public static String getMacAddress(Context context) {
        String mac = CoreUtils.getMac(context);
        // Both null and that fixed value are returned as the all-zero address, so the mac param is
        // never null.
        if (mac == null || mac.equals("02:00:00:00:00:00")) {
            mac = "00:00:00:00:00:00";
        }
        return mac;
    }
}
