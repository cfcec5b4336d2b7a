/*
 * Stores the typed parameters of an analytics event as rows of evrito_analytics_event_parameter,
 * linked by event_id. Each parameter keeps one optional value per type in separate nullable
 * columns. Its row id passes through setTimestamp on insert and comes back as the first
 * constructor argument on read. AnalyticsEventTable issues the inserts one by one inside its event
 * transaction.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.annotation.WorkerThread
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter

/**
 * Row mapping for evrito_analytics_event_parameter; each row belongs to one event via event_id.
 */
internal class AnalyticsParameterTable {
    companion object {
        @WorkerThread
        fun getParameters(db: SQLiteDatabase, eventId: Long): List<EvritoAnalyticsEventParameter> {
            val params: MutableList<EvritoAnalyticsEventParameter> = ArrayList()
            db.query(
                "evrito_analytics_event_parameter",
                null,
                "event_id = ?",
                arrayOf(eventId.toString()),
                null,
                null,
                null
            ).use { paramCursor ->
                if (paramCursor.moveToFirst()) {
                    while (!paramCursor.isAfterLast) {
                        // The row id, held in a local named timestamp, becomes the first
                        // constructor argument, matching what insertParameter hands to
                        // setTimestamp.
                        val timestamp = paramCursor.getLong(paramCursor.getColumnIndex("id"))
                        val paramName = paramCursor.getString(paramCursor.getColumnIndex("name"))
                        // Each value column is tested with isNull, so an unset value comes back as
                        // null rather than an empty string, 0, 0.0 or false.
                        val stringValue = paramCursor.getColumnIndex("string_value").let { index -> if (paramCursor.isNull(index)) null else paramCursor.getString(index) }
                        val integerValue = paramCursor.getColumnIndex("integer_value").let { index -> if (paramCursor.isNull(index)) null else paramCursor.getInt(index) }
                        val doubleValue = paramCursor.getColumnIndex("double_value").let { index -> if (paramCursor.isNull(index)) null else paramCursor.getDouble(index) }
                        // Booleans are stored as integers; any nonzero value reads as true, 0 as
                        // false and NULL as null.
                        val boolValue = paramCursor.getColumnIndex("bool_value").let { index -> if (paramCursor.isNull(index)) null else paramCursor.getInt(index) != 0 }
                        params.add(
                            EvritoAnalyticsEventParameter(
                                timestamp,
                                paramName,
                                stringValue,
                                integerValue,
                                doubleValue,
                                boolValue
                            )
                        )
                        paramCursor.moveToNext()
                    }
                }
            }
            return params
        }

        @WorkerThread
        fun insertParameter(db: SQLiteDatabase, parameter: EvritoAnalyticsEventParameter, eventId: Long) {
            val parameterValues = ContentValues()
            parameterValues.put("name", parameter.name)
            parameterValues.put("string_value", parameter.stringValue)
            parameterValues.put("integer_value", parameter.integerValue)
            parameterValues.put("double_value", parameter.doubleValue)
            // Maps true to 1, false to 0 and null to NULL, the inverse of the read in
            // getParameters.
            parameterValues.put("bool_value", parameter.boolValue.let { value -> if (value == null) null else if (value) 1 else 0 })
            // With foreign keys enabled, an eventId that matches no event row makes insertOrThrow
            // throw.
            parameterValues.put("event_id", eventId)
            parameter.setTimestamp(db.insertOrThrow("evrito_analytics_event_parameter", null, parameterValues))
        }

        @WorkerThread
        fun insertParameters(db: SQLiteDatabase, parameters: List<EvritoAnalyticsEventParameter>, eventId: Long) {
            // Opens no transaction itself, so atomicity comes from the caller's transaction.
            for (param in parameters) {
                insertParameter(db, param, eventId)
            }
        }
    }
}
