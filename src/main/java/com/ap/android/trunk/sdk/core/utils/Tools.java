/*
 * Reads files from the app's assets through the AssetManager: an existence check, full text as
 * UTF-8, and .properties parsing into a HashMap. Every reader catches its own errors and returns
 * false, an empty string or an empty map, so a missing asset never throws to the caller.
 * setDevInfo only stores a ThirdParams object in a static field.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;

import com.ap.android.trunk.sdk.core.others.ThirdParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Properties;

/**
 * Reads the SDK's files from the app's assets.
 */
public class Tools {

    private static ThirdParams devInfo;

    public static boolean exists(Context context, String fileName) {
        // Opening the stream is the test itself; try-with-resources closes it again at once.
        try (InputStream in = context.getAssets().open(fileName)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The asset's text, or "" when it is missing or unreadable. */
    public static String readAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are gathered first and decoded once, so a multibyte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            LogUtils.i("Tools", "asset not readable: " + fileName);
            return "";
        }
    }

    /** The key-value pairs of a .properties asset; empty when it is missing or unreadable. */
    public static HashMap<String, String> getAssetsPropConfig(Context context, String fileName) {
        HashMap<String, String> map = new HashMap<>();
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            // The UTF-8 reader lets values hold non-Latin text; Properties.load on a raw stream
            // would read them as ISO-8859-1.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            // stringPropertyNames covers only String keys and values. When a key repeats in the
            // file, the later line wins.
            for (String name : properties.stringPropertyNames()) {
                map.put(name, properties.getProperty(name));
            }
        } catch (Exception e) {
            LogUtils.i("Tools", "properties not readable: " + fileName);
        }
        return map;
    }

    public static void setDevInfo(ThirdParams params) {
        devInfo = params;
    }
}
