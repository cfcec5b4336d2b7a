/*
 * Returns the Application, looking it up through DeviceParams.currentApplication and caching it in
 * a volatile field. A failed lookup is logged and returns null, and the next call tries again.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.app.Application;

/**
 * The running Application, found through ActivityThread when the SDK was not given a context.
 */
public class ApplicationHolder {
    private static volatile Application application;

    public static Application getApplication() {
        if (application == null) {
            try {
                application = DeviceParams.currentApplication();
            } catch (Throwable e) {
                LogUtils.w("ApplicationHolder", "no current application", e);
            }
        }
        return application;
    }
}
