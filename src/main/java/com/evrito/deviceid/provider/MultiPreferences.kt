/*
 * Wraps a ContentResolver so one named preference set can be written, read, cleared or have a key
 * removed, each through a MultiProvider URI built from the set name, a key and an operation code.
 */
package com.evrito.deviceid.provider

import android.content.ContentResolver

class MultiPreferences(private val mName: String, private val resolver: ContentResolver) {

    fun setString(key: String, value: String?) {
        resolver.update(
            MultiProvider.createQueryUri(mName, key, 1),
            MultiProvider.createContentValues(key, value),
            null, null
        )
    }

    // get a string from the specified preferences name
    fun getString(key: String, defaultValue: String?): String? {
        // Uses the same operation code, 1, as setString. The default value goes to
        // extractStringFromCursor together with the cursor.
        val cursor =
            MultiProvider.performQuery(MultiProvider.createQueryUri(mName, key, 1), resolver)
        return MultiProvider.extractStringFromCursor(cursor, defaultValue)
    }

    // delete all shared preferences
    fun clearPreferences() {
        resolver.delete(MultiProvider.createQueryUri(mName, "", 5), null, null)
    }

    // delete a string from shared preferences
    fun removePreference(key: String) {
        resolver.delete(MultiProvider.createQueryUri(mName, key, 6), null, null)
    }
}
