/*
 * Guards database calls against running on the main thread and offers small SQL string helpers.
 * Both guard entry points share checkMainThread: warnMainThreadAccess only logs, while
 * assertBackgroundThread throws IllegalStateException. Off the main thread, both return without
 * doing anything.
 */
package com.rentania.mpuzzle.database

import android.database.sqlite.SQLiteDatabase
import com.rentania.utils.ThreadUtils
import timber.log.Timber

object DatabaseThreadGuard {
    @JvmStatic
    fun warnMainThreadAccess() {
        checkMainThread(true)
    }

    private fun checkMainThread(shouldWarn: Boolean) {
        if (ThreadUtils.isMainThread()) {
            val exception = IllegalStateException(
                    "Cannot access database on the main thread since " +
                    "it may potentially lock the UI for a long period of time."
            )
            if (shouldWarn) {
                // Trim the stack trace to its first four frames
                val stackTrace = exception.stackTrace
                if (stackTrace.size > 4) {
                    exception.stackTrace = stackTrace.copyOfRange(0, 4)
                }
                Timber.e(exception)
            } else {
                throw exception
            }
        }
    }

    @JvmStatic
    fun assertBackgroundThread() {
        checkMainThread(false)
    }

    fun dropTable(db: SQLiteDatabase, tableName: String) {
        db.execSQL("DROP TABLE IF EXISTS $tableName")
    }

    /**
     * Builds a quoted SQL list and doubles the single quotes in each value's toString: listOf("a",
     * "b'c") gives ('a', 'b''c'), and an empty list gives ().
     */
    fun <T> formatInClause(params: List<T>): String {
        val sb = StringBuilder("(")
        var i = 0
        for (param in params) {
            sb.append("'" + param.toString().replace("'", "''") + "'")
            // The counter adds a comma after every item but the last, which closes the list
            // instead.
            sb.append(if (i++ < params.size - 1) ", " else ")")
        }
        if (params.isEmpty()) {
            sb.append(")")
        }
        return sb.toString()
    }
}
