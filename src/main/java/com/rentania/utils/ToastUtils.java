/*
 * Shows toasts of a fixed duration from any thread, with one shared instance for long toasts and
 * one for short. On the main thread the toast is shown at once. From any other thread the call is
 * posted to a main-looper Handler, so the toast is created and shown on the main thread.
 */
package com.rentania.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    public static ToastUtils longToast = new ToastUtils(Toast.LENGTH_LONG);
    public static ToastUtils shortToast = new ToastUtils(Toast.LENGTH_SHORT);

    private final int duration;
    /**
     * Bound to the main looper, so every posted call runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private ToastUtils(int duration) {
        this.duration = duration;
    }

    private void showTextNow(Context context, String text) {
        makeTextToast(context, text).show();
    }

    private void showResourceNow(Context context, int stringId) {
        makeResourceToast(context, stringId).show();
    }

    private Toast makeResourceToast(Context context, int text) {
        return Toast.makeText(context, text, duration);
    }

    private Toast makeTextToast(Context context, String text) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Compares looper identity to detect the main thread; a thread without a looper gets null and
     * therefore posts.
     */
    public void showResource(Context context, int stringId) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeResourceToast(context, stringId).show();
        } else {
            handler.post(() -> showResourceNow(context, stringId));
        }
    }

    public void showText(Context context, String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeTextToast(context, text).show();
        } else {
            handler.post(() -> showTextNow(context, text));
        }
    }
}
