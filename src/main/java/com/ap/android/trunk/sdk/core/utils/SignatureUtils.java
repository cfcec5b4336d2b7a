/*
 * Hashes the first signing certificate of this app with MD5 and returns the digest as lowercase
 * hex; any failure gives an empty string.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * md5 of this app's first signing certificate; "" when unreadable.
 */
public class SignatureUtils {
    @SuppressWarnings("deprecation")
    public static String getAppSign(Context context) {
        try {
            // GET_SIGNATURES fills info.signatures; when there are several, only element 0 is
            // hashed.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so %02x prints two digits: -1 becomes
                // ff and 10 becomes 0a. A 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable e) {
            LogUtils.w("SignatureUtils", "", e);
            return "";
        }
    }
}
