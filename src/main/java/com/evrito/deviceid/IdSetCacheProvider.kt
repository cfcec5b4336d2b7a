/*
 * Wraps a private SharedPreferences file that holds cached UID and AFDI values plus a customer
 * device ID, each under a fixed key. Getters return null when a key is absent.
 */
package com.evrito.deviceid

import android.content.Context
import android.content.SharedPreferences

internal class IdSetCacheProvider internal constructor(context: Context) {

    private val prefs: SharedPreferences

    init {
        this.prefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE)
    }

    fun afdiPrevious(): String? {
        return prefs.getString("afdi_previous", null)
    }

    fun afdiShared(): String? {
        return prefs.getString("afdi_shared", null)
    }

    fun customerDeviceId(): String? {
        return prefs.getString("customer_device_id", null)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getter called right after sees the new value. Passing null removes the key.
     */
    fun setAfdiPrevious(value: String?) {
        prefs.edit().putString("afdi_previous", value).apply()
    }

    fun setAfdiShared(value: String?) {
        prefs.edit().putString("afdi_shared", value).apply()
    }

    fun setCustomerDeviceId(value: String?) {
        prefs.edit().putString("customer_device_id", value).apply()
    }

    fun setUidPrevious(value: String?) {
        prefs.edit().putString("uid_previous", value).apply()
    }

    fun setUidShared(value: String?) {
        prefs.edit().putString("uid_shared", value).apply()
    }

    fun uidPrevious(): String? {
        return prefs.getString("uid_previous", null)
    }

    fun uidShared(): String? {
        return prefs.getString("uid_shared", null)
    }
}
