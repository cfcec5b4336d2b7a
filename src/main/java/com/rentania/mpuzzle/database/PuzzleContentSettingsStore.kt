/*
 * Reads and writes the content settings row for one puzzle in puzzle_content_settings, keyed by
 * id_puzzle_info and mapped to and from FileEntry.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.files.FileEntry

class PuzzleContentSettingsStore {
    companion object {
        @JvmStatic
        fun loadContentSettings(db: SQLiteDatabase, puzzleId: Long): FileEntry? {
            db.rawQuery("SELECT * FROM puzzle_content_settings WHERE id_puzzle_info=" + puzzleId, null).use { c ->
                if (c.count > 0 && c.moveToFirst()) {
                    // Columns are passed by position, so the FileEntry constructor's parameter
                    // order must follow path, version, item_text_color, item_preview_locked,
                    // available_date, description.
                    return FileEntry(
                        c.getString(c.getColumnIndex("path")),
                        c.getInt(c.getColumnIndex("version")),
                        c.getInt(c.getColumnIndex("item_text_color")),
                        c.getString(c.getColumnIndex("item_preview_locked")),
                        c.getString(c.getColumnIndex("available_date")),
                        c.getString(c.getColumnIndex("description"))
                    )
                }
                return null
            }
        }

        @JvmStatic
        fun saveContentSettings(db: SQLiteDatabase, puzzleId: Long, settings: FileEntry) {
            val values = ContentValues().apply {
                put("id_puzzle_info", puzzleId)
                put("path", settings.path)
                // Column names differ from FileEntry's fields: size goes to version, count to
                // item_text_color, title to item_preview_locked, dateText to available_date and
                // checksum to description.
                put("version", settings.size)
                put("item_text_color", settings.count)
                put("item_preview_locked", settings.title)
                put("available_date", settings.dateText)
                put("description", settings.checksum)
            }
            // Replaces a row only on a unique-constraint conflict and otherwise inserts one;
            // failures throw.
            db.replaceOrThrow("puzzle_content_settings", null, values)
        }
    }
}
