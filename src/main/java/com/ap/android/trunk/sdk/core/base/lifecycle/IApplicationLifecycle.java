/*
 * A single-method callback interface; implementations receive the Application object to set
 * themselves up.
 */
package com.ap.android.trunk.sdk.core.base.lifecycle;

import android.app.Application;

/**
 * A module's part in the host application's lifecycle; APApplication hands it the application
 * when the host is created (and again when it terminates).
 */
public interface IApplicationLifecycle {
    void onProxyCreate(Application application);
}
