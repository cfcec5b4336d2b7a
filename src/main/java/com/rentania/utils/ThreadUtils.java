/*
 * Reports whether the calling thread is the main looper's thread.
 */
package com.rentania.utils;

import android.os.Looper;

public class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

}
