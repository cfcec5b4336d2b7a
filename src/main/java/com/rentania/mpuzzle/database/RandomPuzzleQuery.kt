package com.rentania.mpuzzle.database

import android.database.sqlite.SQLiteDatabase
import app.config2.PackageSource

/**
 * Returns the id of one random visible puzzle, or -1 when nothing matches; each non-null filter
 * adds one AND term.
 */
internal fun queryRandomPuzzleId(
    db: SQLiteDatabase,
    maxPackageLevel: Int,
    packageSources: List<PackageSource>?,
    clause: Clause?,
    sqlCondition: SqlCondition?,
    condition: Condition?
): Long {
    var query = "Select puzzle_info.id from package_info, puzzle_info\n"+
            "        WHERE package_info.id = puzzle_info.id_package_info\n"+
            "        AND package_info.internal_hidden = 0\n"+
            "        AND package_info.level <= $maxPackageLevel\n        "
    // A null list applies no type filter, while an empty list is passed to the IN formatter as it
    // stands.
    if (packageSources != null) {
        query +=
            " AND package_info.type IN ${DatabaseThreadGuard.formatInClause(packageSources)}"
    }
    if (clause != null) query += " AND ${clause.toSql()}"
    if (sqlCondition != null) query += " AND ${sqlCondition.toSql()}"
    if (condition != null) query += " AND ${condition.toSql()} "
    // RANDOM() with LIMIT 1 picks one row uniformly, at the cost of sorting every match.
    query += " ORDER BY RANDOM() LIMIT 1"

    db.rawQuery(query, null).use { cursor ->
        if (cursor.count > 0) {
            if (cursor.moveToFirst()) {
                // The column is read by the name "id", which is what SQLite reports for the
                // selected puzzle_info.id.
                return cursor.getLong(cursor.getColumnIndex("id"))
            }
        }
    }
    return -1
}
