/*
 * Passes every received broadcast to a callback and builds a filter for seven app actions, such as
 * download start, update, finish and failure. A RuntimeException from the callback is sent to
 * CrashLogger and then rethrown.
 */
package com.rentania.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class SimpleBroadcastReceiver extends BroadcastReceiver {

    private OnReceiveCallback callback;

    public SimpleBroadcastReceiver(OnReceiveCallback callback) {
        this.callback = callback;
    }

    public static IntentFilter createIntentFilter() {
        // Each call returns a new filter; onReceive does not check the action, so only this filter
        // limits what reaches the callback.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ximad.mpuzzle.action.PREPARE_ENDED");
        intentFilter.addAction("com.ximad.mpuzzle.action.DOWNLOAD_START");
        intentFilter.addAction("com.ximad.mpuzzle.action.DOWNLOAD_UPDATE");
        intentFilter.addAction("com.ximad.mpuzzle.action.DOWNLOAD_FINISH");
        intentFilter.addAction("com.ximad.mpuzzle.action.FAIL_DOWNLOAD");
        intentFilter.addAction("com.ximad.mpuzzle.action.GLOW_ANIMATION_END");
        intentFilter.addAction("com.ximad.mpuzzle.action.LEVEL_SYNC_FINISHED");
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            callback.onReceive(context, intent);
        } catch (RuntimeException exception) {
            CrashLogger.logException(exception);
            // To avoid suppressing exceptions
            throw exception;
        }
    }

    public interface OnReceiveCallback {
        void onReceive(Context context, Intent intent);
    }
}
