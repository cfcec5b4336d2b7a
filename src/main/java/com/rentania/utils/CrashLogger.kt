/*
 * Passes user identity, custom keys and the collection switch straight to the Crashlytics
 * singleton. log and logException also check a local flag that only setCrashlyticsEnabled changes,
 * so nothing is logged until that has been called with true.
 */
package com.rentania.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashLogger {
    private var enabled: Boolean = false

    @JvmStatic
    fun setUserId(identifier: String) {
        FirebaseCrashlytics.getInstance().setUserId(identifier)
    }

    @JvmStatic
    fun setCrashlyticsEnabled(enabled: Boolean) {
        this.enabled = enabled
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
    }

    @JvmStatic
    fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    @JvmStatic
    fun setCustomBoolean(key: String, value: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    @JvmStatic
    fun setLanguage(lang: String) {
        setCustomKey("Lang", lang)
    }

    @JvmStatic
    fun log(message: String) {
        // While the flag is false, messages and exceptions are dropped, not buffered.
        if (enabled) FirebaseCrashlytics.getInstance().log(message)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        if (enabled) FirebaseCrashlytics.getInstance().recordException(e)
    }
}
