/*
 * Stateless symmetric encryption and hashing helpers. Both AES directions share one routine that
 * builds a fresh cipher on each call, so decryption needs the same key and iv text that were used
 * to encrypt. The key's UTF-8 bytes must number 16, 24 or 32 and the iv's 16; otherwise the
 * failure is logged and null is returned.
 */
package com.ap.android.trunk.sdk.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with the given key and iv (both as UTF-8 text) for request bodies, and md5 hex.
 * The crypt methods return null on any failure.
 */
public class CryptoUtils {
    private static final String TAG = "CryptoUtils";

    private static byte[] crypt(int mode, byte[] data, String key, String iv) {
        if (data == null || key == null || iv == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtils.w(TAG, "aes failed", e);
            return null;
        }
    }

    public static byte[] aesEncrypt(byte[] data, String key, String iv) {
        return crypt(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] aesDecrypt(byte[] data, String key, String iv) {
        return crypt(Cipher.DECRYPT_MODE, data, key, iv);
    }

    /** Lower-case hex md5 of the UTF-8 text; "" for null. */
    public static String toMd5(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0 to 255, so -1 prints as "ff" and
                // the result is always 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
