/*
 * Serves SharedPreferences values to content resolver calls. query returns a one-row cursor of key
 * and value. update and insert write a string, and delete either clears a whole file or removes
 * one key. The companion holds the client side. createQueryUri builds uris for the authority set
 * by updateProviderData, createContentValues packs a key and value, and performQuery turns any
 * failure into null. extractStringFromCursor then reads the value back or falls back to a default.
 */
package com.evrito.deviceid.provider

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Content provider that shares this app's preferences with the other apps of the family.
 * Uris have the form content://<authority>/<code>/<preferences name>/<key>, where code is
 * 1 (string value), 5 (clear all) or 6 (remove one key).
 */
class MultiProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    /**
     * The preferences name is the second path segment, after the code segment and before the key.
     */
    private fun prefs(uri: Uri) =
        context!!.getSharedPreferences(uri.pathSegments[1], Context.MODE_PRIVATE)

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        // A uri without a key segment, or a key the file does not hold, gives null, and the client
        // turns that into its default value.
        if (uri.pathSegments.size < 3) return null
        val key = uri.pathSegments[2]
        val prefs = prefs(uri)
        if (!prefs.contains(key)) return null
        val cursor = MatrixCursor(arrayOf(KEY, VALUE))
        // The row's columns are named KEY and VALUE, and extractStringFromCursor reads them back
        // by those names.
        cursor.addRow(arrayOf<Any?>(key, prefs.getString(key, null)))
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // The key that is written comes from the values, not from the uri. The uri only needs its
        // three segments to be present.
        if (values == null || uri.pathSegments.size < 3) return 0
        // A first segment that is not a number makes toInt throw NumberFormatException. Only code
        // 1 leads to a write.
        if (uri.pathSegments[0].toInt() != CODE_STRING) return 0
        // apply updates the preferences in memory at once and writes them to disk later, so 1 is
        // returned before the write is finished.
        prefs(uri).edit().putString(values.getAsString(KEY), values.getAsString(VALUE)).apply()
        return 1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // Two segments are enough to clear a file, while removing a key also needs the key
        // segment.
        if (uri.pathSegments.size < 2) return 0
        val prefs = prefs(uri)
        return when (uri.pathSegments[0].toInt()) {
            CODE_CLEAR -> { prefs.edit().clear().apply(); 1 }
            CODE_REMOVE -> {
                if (uri.pathSegments.size < 3) 0
                else { prefs.edit().remove(uri.pathSegments[2]).apply(); 1 }
            }
            else -> 0
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Insert acts like update and always returns the uri it was given, whether or not anything
        // was written.
        update(uri, values, null, null)
        return uri
    }

    override fun getType(uri: Uri): String? = null

    companion object {
        private const val KEY = "key"
        private const val VALUE = "value"
        private const val CODE_STRING = 1
        private const val CODE_CLEAR = 5
        private const val CODE_REMOVE = 6

        /**
         * Read on every createQueryUri call, so updateProviderData must run before any uri is
         * built. Volatile makes a value set on one thread visible to another.
         */
        @Volatile
        private var authority: String = ""

        /** Points the queries at the provider with the given authority */
        fun updateProviderData(providerAuthority: String) {
            authority = providerAuthority
        }

        fun createQueryUri(prefName: String, key: String, code: Int): Uri =
            Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .appendPath(code.toString()).appendPath(prefName).appendPath(key).build()

        fun createContentValues(key: String, value: String?): ContentValues {
            val values = ContentValues()
            values.put(KEY, key)
            values.put(VALUE, value)
            return values
        }

        fun performQuery(uri: Uri, resolver: ContentResolver): Cursor? =
            try {
                // Any exception from the resolver becomes null, and extractStringFromCursor then
                // returns the default value.
                resolver.query(uri, null, null, null, null)
            } catch (e: Exception) {
                null
            }

        fun extractStringFromCursor(cursor: Cursor?, defaultValue: String?): String? {
            if (cursor == null) return defaultValue
            // use closes the cursor on every path, including the early return inside the block.
            cursor.use {
                // Only the first row is read. getColumnIndexOrThrow throws if the cursor has no
                // value column.
                if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow(VALUE))
            }
            return defaultValue
        }
    }
}
