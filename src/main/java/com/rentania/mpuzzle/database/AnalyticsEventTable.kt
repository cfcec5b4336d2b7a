/*
 * Maps analytics events to rows of evrito_analytics_event and back, and hands each event's
 * parameters to AnalyticsParameterTable. Reads rebuild every event with its parameter list.
 * Inserts write the event row and then its parameters in one transaction. Updates and deletes act
 * on the event row by its stored id. Every method takes an open database from the caller, which
 * EvritoAnalyticsDatabase supplies after checking the thread. Deletion relies on the parameter
 * table's ON DELETE CASCADE, enabled there, to remove child rows.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.annotation.WorkerThread
import app.analytics.AnalyticsEvent

/**
 * Row mapping for evrito_analytics_event; parameters live in a child table keyed by event id.
 */
internal class AnalyticsEventTable {
    companion object {
        @WorkerThread
        fun getAllEvents(db: SQLiteDatabase): List<AnalyticsEvent> {
            val events: MutableList<AnalyticsEvent> = ArrayList()
            // Queries the whole table with no ordering, so events come back in whatever order
            // SQLite returns; an empty table yields an empty list.
            db.query("evrito_analytics_event", null, null, null, null, null, null).use { eventCursor ->
                if (eventCursor.moveToFirst()) {
                    while (!eventCursor.isAfterLast) {
                        val id = eventCursor.getLong(eventCursor.getColumnIndex("id"))
                        val eventName = eventCursor.getString(eventCursor.getColumnIndex("name"))
                        val eventTime = eventCursor.getString(eventCursor.getColumnIndex("time"))
                        val env = eventCursor.getString(eventCursor.getColumnIndex("environment"))
                        val platform = eventCursor.getString(eventCursor.getColumnIndex("platform"))
                        val buildVersion = eventCursor.getString(eventCursor.getColumnIndex("build_version"))
                        val osVersion = eventCursor.getString(eventCursor.getColumnIndex("os_version"))
                        val device = eventCursor.getString(eventCursor.getColumnIndex("device"))
                        val userId = eventCursor.getString(eventCursor.getColumnIndex("user_id"))
                        val ximadId = eventCursor.getString(eventCursor.getColumnIndex("ximad_id"))
                        val registrationTime = eventCursor.getString(eventCursor.getColumnIndex("registration_time"))
                        val signature = eventCursor.getString(eventCursor.getColumnIndex("signature"))
                        val sessionId = eventCursor.getString(eventCursor.getColumnIndex("session_id"))
                        val appsflyerId = eventCursor.getString(eventCursor.getColumnIndex("appsflyer_id"))
                        val gdprConsent = eventCursor.getInt(eventCursor.getColumnIndex("gdpr_consent"))
                        val subscriber = eventCursor.getInt(eventCursor.getColumnIndex("subscriber"))
                        // Runs one extra query per event to load its parameters, keyed by this row
                        // id.
                        val params = AnalyticsParameterTable.getParameters(db, id)
                        events.add(
                            AnalyticsEvent(
                                id,
                                eventName,
                                eventTime,
                                env,
                                params,
                                platform,
                                buildVersion,
                                osVersion,
                                device,
                                userId,
                                ximadId,
                                registrationTime,
                                signature,
                                sessionId,
                                appsflyerId,
                                gdprConsent,
                                subscriber
                            )
                        )
                        eventCursor.moveToNext()
                    }
                }
            }
            return events
        }

        /**
         * Leaves out id so inserts receive a fresh autoincrement key and updates never rewrite the
         * key; the same map serves both.
         */
        private fun toContentValues(event: AnalyticsEvent): ContentValues {
            val contentValues = ContentValues()
            contentValues.put("name", event.eventName)
            contentValues.put("time", event.eventTime)
            contentValues.put("environment", event.env)
            contentValues.put("platform", event.platform)
            contentValues.put("build_version", event.buildVersion)
            contentValues.put("os_version", event.osVersion)
            contentValues.put("device", event.device)
            contentValues.put("user_id", event.userId)
            contentValues.put("ximad_id", event.xid)
            contentValues.put("registration_time", event.registrationTime)
            contentValues.put("signature", event.signature)
            contentValues.put("session_id", event.sessionId)
            contentValues.put("appsflyer_id", event.appsflyerId)
            contentValues.put("gdpr_consent", event.gdprConsent)
            contentValues.put("subscriber", event.subscriber)
            return contentValues
        }

        @WorkerThread
        fun insertEvent(db: SQLiteDatabase, event: AnalyticsEvent) {
            // The event row and its parameter rows commit together: if any parameter insert
            // throws, endTransaction runs without setTransactionSuccessful and the event row is
            // rolled back too.
            db.beginTransaction()
            try {
                val uniqueId = db.insertOrThrow("evrito_analytics_event", null, toContentValues(event))
                // The new row id is stored on the event before the parameters are written, since
                // it becomes their event_id and later updates and deletes find the row by it.
                event.uniqueId = uniqueId
                AnalyticsParameterTable.insertParameters(db, event.params, uniqueId)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        @WorkerThread
        fun updateEvent(db: SQLiteDatabase, event: AnalyticsEvent) {
            // Rewrites only the event's own columns, leaving its parameter rows as they were; an
            // event whose uniqueId matches no row changes nothing, and the zero count is ignored.
            db.update("evrito_analytics_event", toContentValues(event), "id = ?", arrayOf(event.uniqueId.toString()))
        }

        @WorkerThread
        fun updateEvents(db: SQLiteDatabase, events: List<AnalyticsEvent>) {
            // Each update runs on its own, outside any transaction here, so a failure partway
            // through leaves the earlier updates applied.
            for (event in events) {
                updateEvent(db, event)
            }
        }

        @WorkerThread
        fun deleteEvent(db: SQLiteDatabase, event: AnalyticsEvent) {
            // Parameter rows are not deleted here; the foreign key with ON DELETE CASCADE removes
            // them, which needs foreign keys enabled on the connection.
            db.delete("evrito_analytics_event", "id = ?", arrayOf(event.uniqueId.toString()))
        }

        @WorkerThread
        fun deleteEvents(db: SQLiteDatabase, events: List<AnalyticsEvent>) {
            for (event in events) {
                deleteEvent(db, event)
            }
        }
    }
}
