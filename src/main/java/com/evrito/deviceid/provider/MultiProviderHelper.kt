/*
 * Finds identifier values that sibling apps stored in their own MultiProvider, and also saves,
 * reads or clears this app's copy. Every call uses the preference set APP_PREFS with the keys
 * uid_shared and afdi_shared. MultiProvider.updateProviderData acts as a shared switch.
 * checkOtherProviders points it at each candidate authority in turn and back at this app's
 * authority on both return paths. saveToLocalProvider sets it to this app's authority before
 * writing.
 */
package com.evrito.deviceid.provider

import android.content.Context
import com.evrito.deviceid.Logger
import com.evrito.deviceid.SharedData
import com.evrito.deviceid.logging.MessageType

class MultiProviderHelper(val context: Context) {

    fun checkOtherProviders(): SharedData? {
        val providerAuthority: String =
            context.applicationContext.packageName + ".MultiProvider" // this app's provider
        // Lists only providers registered under this process's uid. The filter keeps those whose
        // authority ends in .MultiProvider and drops this app's own.
        val infos = context.packageManager.queryContentProviders(
            null,
            android.os.Process.myUid(),
            0
        )
            .filter { info ->
                (info.authority.endsWith(".MultiProvider")
                        && !info.authority.equals(providerAuthority))
            }
        val temp = SharedData(null, null)
        Logger.logMessage("Providers size: " + infos.size, MessageType.I)

        infos.forEach { info ->
            Logger.logMessage("Provider name: " + info.authority, MessageType.I)
            MultiProvider.updateProviderData(info.authority)

            val contentResolver = context.contentResolver
            val temp_prefs = MultiPreferences("APP_PREFS", contentResolver)
            // Both fields are assigned on every pass, so temp never keeps a value from an earlier
            // provider.
            temp.UID_shared = temp_prefs.getString("uid_shared", null)
            temp.AFDI_shared = temp_prefs.getString("afdi_shared", null)

            Logger.logMessage("Provider read values:$temp", MessageType.I)
            // The first provider that holds either value is returned, and the providers after it
            // are not queried.
            if (isPreviousValuesExist(temp)) {
                // switch back to this app's provider
                MultiProvider.updateProviderData(providerAuthority)
                return temp
            }
        }
        // switch back to this app's provider
        MultiProvider.updateProviderData(providerAuthority)
        return null
    }

    fun saveToLocalProvider(idSet: SharedData) {
        val providerAuthority: String =
            context.applicationContext.packageName + ".MultiProvider" // this app's provider
        // switch to this app's provider
        MultiProvider.updateProviderData(providerAuthority)

        val contentResolver = context.contentResolver
        val prefs = MultiPreferences("APP_PREFS", contentResolver)
        // Clearing first drops any keys left from earlier writes before the two values are set.
        prefs.clearPreferences()
        prefs.setString("uid_shared", idSet.UID_shared)
        prefs.setString("afdi_shared", idSet.AFDI_shared)

        Logger.logMessage("Write new values to provider:$idSet", MessageType.I)
    }

    /**
     * Only logs what it reads. Unlike saveToLocalProvider, it does not call updateProviderData
     * first.
     */
    fun checkLocalProvider(): Unit {
        val contentResolver = context.contentResolver
        val prefs = MultiPreferences("APP_PREFS", contentResolver)
        val temp = SharedData(null, null)
        temp.UID_shared = prefs.getString("uid_shared", null)
        temp.AFDI_shared = prefs.getString("afdi_shared", null)
        Logger.logMessage("Read values from provider:" + temp.toString(), MessageType.I)
    }

    fun cleanLocalProvider() {
        val contentResolver = context.contentResolver
        val prefs = MultiPreferences("APP_PREFS", contentResolver)
        prefs.clearPreferences()
    }

    fun isPreviousValuesExist(idSet: SharedData): Boolean {
        // For example, a null UID_shared with a set AFDI_shared gives true. Only both null gives
        // false.
        return idSet.UID_shared != null || idSet.AFDI_shared != null
    }
}
