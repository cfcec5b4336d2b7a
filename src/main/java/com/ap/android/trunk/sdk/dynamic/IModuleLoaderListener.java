/*
 * Callback for loading a module: either success, or failure with a message.
 */
package com.ap.android.trunk.sdk.dynamic;

/**
 * Outcome of loading one dynamic module (its dex and native libraries).
 */
public interface IModuleLoaderListener {
    void onSuccess();

    void onFailure(String message);
}
