package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.level.LevelProduct

/**
 * Sets level to 0 on every package_info row, since a null where clause matches all rows.
 */
fun resetLevels(db: SQLiteDatabase) {
    val cv = ContentValues()
    cv.put("level", 0)
    db.update("package_info", cv, null, null)
}

/**
 * Package ids absent from the list keep their current level; an empty list changes nothing.
 */
fun updateLevels(db: SQLiteDatabase, levelProducts: List<LevelProduct>) {
    for (levelProduct in levelProducts) {
        val cv = ContentValues()
        cv.put("level", levelProduct.level)
        db.update(
            "package_info", cv, "id_package = ?",
            arrayOf("${levelProduct.code}")
        )
    }
}

/**
 * Reset and update run in one transaction, so readers never see all levels zeroed without the new
 * values applied.
 */
fun updateLevelsInTransaction(db: SQLiteDatabase, levelProducts: List<LevelProduct>) {
    db.beginTransaction()
    try {
        resetLevels(db)
        updateLevels(db, levelProducts)
        // Without this mark, endTransaction rolls back both the reset and the updates, for
        // instance when an update throws.
        db.setTransactionSuccessful()
    } finally {
        db.endTransaction()
    }
}
