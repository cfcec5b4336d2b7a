/*
 * Starts a one-time background read of the device OAID through an OaidProvider, caches the id in
 * memory and in the SDK preferences, and signals completion through a shared AtomicBoolean. init
 * must be called before getReadyFlag can turn true. getOaid can be called at any time and falls
 * back to the id stored by an earlier run.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import deviceid.OaidCallback;
import deviceid.OaidSource;
import oaid.OaidProvider;

/**
 * Reads the device OAID once, in the background, from the vendor source that supports it; the
 * ready flag turns true when the read has finished, with or without an id.
 */
public class OaidHelper {
    private static final String TAG = "OaidHelper";
    private static final String KEY_OAID = "oaid";
    /**
     * Set true at every end of the read: unsupported device, id received, or error. It is never
     * reset.
     */
    private static final AtomicBoolean readyFlag = new AtomicBoolean(false);
    /**
     * compareAndSet lets only the first init with a non-null context start the thread; later calls
     * return at once.
     */
    private static final AtomicBoolean started = new AtomicBoolean(false);
    private static volatile String oaid;

    public static void init(final Context context) {
        if (context == null || !started.compareAndSet(false, true)) {
            return;
        }
        // The application context is what the worker thread keeps, so it holds no Activity.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OaidSource source = new OaidProvider(appContext);
                if (!source.isSupported()) {
                    LogUtils.i(TAG, "oaid is not supported on this device");
                    readyFlag.set(true);
                    return;
                }
                source.fetchOaid(new OaidCallback() {
                    @Override
                    public void onOaid(String id) {
                        oaid = id;
                        // The id is stored before the flag is set. putString applies
                        // asynchronously, so the in-memory copy is what getOaid reads first.
                        new SharedPreferencesHelper(appContext).putString(KEY_OAID, id);
                        readyFlag.set(true);
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtils.w(TAG, "oaid read failed", e);
                        readyFlag.set(true);
                    }
                });
            }
        }, "ap-oaid").start();
    }

    public static AtomicBoolean getReadyFlag() {
        return readyFlag;
    }

    /** The OAID read in this run, else the one stored by an earlier run, else "". */
    public static String getOaid(Context context) {
        // The in-memory value wins; it stays null until onOaid has run in this process.
        if (oaid != null) {
            return oaid;
        }
        if (context == null) {
            return "";
        }
        return new SharedPreferencesHelper(context).getString(KEY_OAID, "");
    }
}
