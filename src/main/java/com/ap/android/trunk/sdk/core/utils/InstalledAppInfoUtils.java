/*
 * Wraps PackageManager lookups for a package name. Version name and version code come from one
 * PackageInfo fetch helper, while label and icon use their own calls. Every failure is caught and
 * turned into null or 0 rather than thrown. getAppIcon builds on the icon lookup to turn this
 * app's icon into a Bitmap, drawing drawables that are not bitmaps onto a fresh canvas.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Label, icon and version of this app or another installed one; null (or 0) when not found.
 */
public class InstalledAppInfoUtils {
    private static final String TAG = "InstalledAppInfo";

    /**
     * Flag 0 asks for no extra package data. Any exception, including a missing package, is logged
     * and becomes null.
     */
    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            LogUtils.w(TAG, "package not found: " + packageName);
            return null;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? null : info.versionName;
    }

    /**
     * Returns exactly what getVersionName returns for the same arguments.
     */
    public static String getAppVersionName(Context context, String packageName) {
        return getVersionName(context, packageName);
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        // 0 is also the not-found value, so a caller cannot tell a missing package from one whose
        // version code is 0.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // String.valueOf turns the CharSequence label into a String; any lookup failure falls
            // to the catch and gives null.
            return String.valueOf(pm.getApplicationLabel(appInfo));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppName(Context context, String packageName) {
        return getAppLabel(context, packageName);
    }

    public static Drawable getAppIconByPackage(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    /** This app's icon drawn into a bitmap. */
    public static Bitmap getAppIcon(Context context) {
        Drawable drawable = getAppIconByPackage(context, context.getPackageName());
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable already holds a bitmap, so that bitmap is returned directly and nothing
        // is drawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Some drawables report -1 for an unknown intrinsic size. Clamping to at least 1 keeps
        // createBitmap from getting a zero or negative size; for example, -1 by -1 becomes a 1 by
        // 1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into whatever bounds it
        // had before, which may be empty.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
