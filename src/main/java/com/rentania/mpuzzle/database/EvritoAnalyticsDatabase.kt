/*
 * Opens the analytics SQLite database and serves AnalyticsEventStore by delegating to
 * AnalyticsEventTable. Each store method first calls assertBackgroundThread, so a call from the
 * main thread throws before any database work. The schema holds two tables, events and their
 * parameters, joined by a cascading foreign key.
 */
package com.rentania.mpuzzle.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.annotation.WorkerThread
import app.analytics.AnalyticsEvent

class EvritoAnalyticsDatabase(context: Context) : SQLiteOpenHelper(context, "evrito_analytics.db", null, DB_VERSION), AnalyticsEventStore {

	@WorkerThread
	override fun getAllEvents(): List<AnalyticsEvent> {
		DatabaseThreadGuard.assertBackgroundThread()
		return AnalyticsEventTable.getAllEvents(writableDatabase)
	}

	@WorkerThread
	override fun insertEvent(event: AnalyticsEvent) {
		DatabaseThreadGuard.assertBackgroundThread()
		AnalyticsEventTable.insertEvent(writableDatabase, event)
	}

	@WorkerThread
	override fun updateEvents(events: List<AnalyticsEvent>) {
		DatabaseThreadGuard.assertBackgroundThread()
		AnalyticsEventTable.updateEvents(writableDatabase, events)
	}

	@WorkerThread
	override fun deleteEvents(events: List<AnalyticsEvent>) {
		DatabaseThreadGuard.assertBackgroundThread()
		AnalyticsEventTable.deleteEvents(writableDatabase, events)
	}

	override fun onConfigure(db: SQLiteDatabase) {
		super.onConfigure(db)
		// Needed for the parameter table's ON DELETE CASCADE; without it, deleting an event would
		// leave its parameter rows behind.
		db.setForeignKeyConstraintsEnabled(true)
	}

	override fun onCreate(db: SQLiteDatabase) {
		// Columns here must match the names read and written in AnalyticsEventTable; id is left
		// for SQLite to assign.
		db.execSQL("CREATE TABLE evrito_analytics_event (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT, time TEXT, environment TEXT, platform TEXT, build_version TEXT, os_version TEXT, device TEXT, user_id TEXT, ximad_id TEXT, registration_time TEXT, signature TEXT, session_id TEXT, appsflyer_id TEXT, gdpr_consent INTEGER, subscriber INTEGER );")
		db.execSQL("CREATE TABLE evrito_analytics_event_parameter (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT, string_value TEXT, integer_value INTEGER, double_value REAL, bool_value INTEGER, event_id INTEGER NOT NULL,  FOREIGN KEY  (event_id ) REFERENCES evrito_analytics_event (id ) ON DELETE CASCADE );")
	}

	/**
	 * Any version change drops both tables and recreates them, so all stored events and parameters
	 * are lost.
	 */
	override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
		DatabaseThreadGuard.dropTable(db, "evrito_analytics_event")
		DatabaseThreadGuard.dropTable(db, "evrito_analytics_event_parameter")
		onCreate(db)
	}

	companion object {
		private const val DB_VERSION = 1
	}
}
