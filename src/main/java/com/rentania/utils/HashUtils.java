/*
 * Computes the MD5 digest of a string's bytes and returns it as 32 lowercase hex digits, or
 * returns the input unchanged if MD5 is unavailable.
 */
package com.rentania.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public final class HashUtils {

    public static String md5(String input) {
        String res = input;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII input the hash depends
            // on that encoding.
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps a negative byte to 0..255; 0x0A yields "a", which the
                // loop below pads to "0a".
                String hex = Integer.toHexString(0xFF & messageDigest[i]);
                // each byte is written as two hex digits
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
            res = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            CrashLogger.logException(e);
            Timber.d(e);
        }
        return res;
    }

}
