/*
 * Reads and writes the settings row for one package in package_settings, keyed by id_package_info.
 * Loading maps the columns by position onto the PackageSettings constructor. Saving writes the
 * same columns back with replace semantics.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.files.PackageSettings

class PackageSettingsStore {
    companion object {
        @JvmStatic
        fun loadPackageSettings(db: SQLiteDatabase, packageId: Long): PackageSettings? {
            db.rawQuery("SELECT * FROM package_settings WHERE id_package_info=$packageId", null).use { c ->
                if (c.count > 0 && c.moveToFirst()) {
                    return PackageSettings(
                        c.getString(c.getColumnIndex("path")),
                        c.getInt(c.getColumnIndex("version")),
                        c.getString(c.getColumnIndex("pack_selector")),
                        c.getString(c.getColumnIndex("pack_selector_highlighted")),
                        c.getString(c.getColumnIndex("item_icon_unlocked")),
                        c.getString(c.getColumnIndex("item_icon_locked")),
                        c.getString(c.getColumnIndex("item_preview_locked")),
                    )
                }
                return null
            }
        }

        @JvmStatic
        fun savePackageSettings(db: SQLiteDatabase, packageId: Long, settings: PackageSettings) {
            val values = ContentValues().apply {
                // The key column is written with the values so that a replace targets the same
                // package.
                put("id_package_info", packageId)
                put("path", settings.path)
                put("version", settings.version)
                put("pack_selector", settings.packSelector)
                put("pack_selector_highlighted", settings.packSelectorHighlighted)
                put("item_icon_unlocked", settings.itemIconUnlocked)
                put("item_icon_locked", settings.itemIconLocked)
                put("item_preview_locked", settings.itemPreviewLocked)
            }
            // INSERT OR REPLACE: if a unique constraint on the table conflicts, the old row is
            // replaced, otherwise a new row is added; errors throw SQLException.
            db.replaceOrThrow("package_settings", null, values)
        }
    }
}
