/*
 * Reads TelephonyManager.getPhoneType. A missing service or any error gives 0, which is also the
 * value for no phone radio.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone radio type (TelephonyManager.PHONE_TYPE_*), 0 when unknown.
 */
public class RadioTypeProvider {
    public static int getRadioType(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? 0 : tm.getPhoneType();
        } catch (Throwable e) {
            return 0;
        }
    }
}
