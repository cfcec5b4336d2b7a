/*
 * Returns the newest last-known fix across all enabled location providers as a two-element array,
 * longitude first. It first checks that coarse or fine location permission is held.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known location as {longitude, latitude}, only when a location permission is granted;
 * null otherwise.
 */
public class LocationUtils {
    @SuppressLint("MissingPermission")
    public static double[] getLocation(Context context) {
        // Either permission is enough; null is returned without touching LocationManager only when
        // both are missing.
        if (!PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !PermissionUtils.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            // getProviders(true) lists enabled providers only. The loop keeps the fix with the
            // largest time, so a network fix 10 s old wins over a GPS fix 5 min old.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best == null ? null : new double[]{best.getLongitude(), best.getLatitude()};
        } catch (Throwable e) {
            LogUtils.w("LocationUtils", "", e);
            return null;
        }
    }
}
