/*
 * Static helpers that report on the running process and device and pick a per-store support
 * contact. The memory getters query the system ActivityManager on every call, and
 * getAvailableMemoryMb builds on getAvailableMemory. getProcessName chooses between the public
 * platform call and a reflective lookup by SDK level. isDebugMode is a constant false, and
 * failNotInDebug throws unconditionally.
 */
package com.rentania.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.rentania.mpuzzle.android.constansts.StoreFlavor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppInfo {

    /**
     * Always throws NotInDebugException, so no caller continues past this call.
     */
    public static void failNotInDebug() {
        throw new NotInDebugException();
    }

    public static float getAvailableMemory(Context context) {
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // availMem is a byte count held in a long and returned here widened to float.
        return  memInfo.availMem;
    }

    public static float getAvailableMemoryMb(Context context) {
        // Converts bytes to mebibytes: 2147483648 bytes / 1048576 gives 2048.0.
        return getAvailableMemory(context)/(1024*1024f);
    }

    @SuppressLint("PrivateApi")
    public static String getProcessName() {
        // Android P (API 28) and later expose the process name publicly; older levels use the
        // reflective path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        } else try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getDeclaredMethod("currentProcessName");
            // currentProcessName is static, so invoke takes a null receiver.
            return (String) method.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Any reflective failure is rethrown unchecked, so callers get no null fallback.
            throw new RuntimeException(e);
        }
    }

    public static String getSupportEmail() {
        // Returns one of two fixed contact strings depending on the store flavor check.
        if (StoreFlavor.isCnAmazon()) {
            return "contact@storefront-one.example";
        } else {
            return "contact@storefront-two.example";
        }
    }

    public static boolean isDebugMode() {
        return false;
    }
}
