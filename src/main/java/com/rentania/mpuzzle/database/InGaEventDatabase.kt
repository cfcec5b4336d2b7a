/*
 * Opens the ad event SQLite database and serves InGaEventStore, asserting a background thread
 * before each operation. All calls but one delegate to AdEventTable; only the deletion of synced
 * rows is written inline here. The connection is opened lazily on first use and reused afterwards.
 */
package com.rentania.mpuzzle.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.rentania.utils.ad.inga.IngaEvent

class InGaEventDatabase(context: Context) : SQLiteOpenHelper(context, "inga_events.db", null, DB_VERSION), InGaEventStore {

	private val dataBase: SQLiteDatabase by lazy { writableDatabase }

	override fun getUnsyncedEvents(limit: Int): List<IngaEvent> {
		DatabaseThreadGuard.assertBackgroundThread()
		return AdEventTable.getUnsyncedEvents(dataBase, limit)
	}

	override fun countUnsyncedEvents(limit: Int): Int {
		DatabaseThreadGuard.assertBackgroundThread()
		return AdEventTable.countUnsyncedEvents(dataBase, limit)
	}

	override fun storeEvent(event: IngaEvent) {
		DatabaseThreadGuard.assertBackgroundThread()
		AdEventTable.insertEvent(dataBase, event)
	}

	override fun deleteEvent(event: IngaEvent) {
		DatabaseThreadGuard.assertBackgroundThread()
		AdEventTable.deleteEvent(dataBase, event)
	}

	override fun deleteSyncedEvents(limit: Int) {
		DatabaseThreadGuard.assertBackgroundThread()
		// Deletes at most limit rows with synced = 1, chosen by the subquery in no defined order;
		// with 120 synced rows and a limit of 50, 70 remain.
		dataBase.delete("inga_event", "id IN (SELECT id FROM inga_event WHERE synced = ? LIMIT ?)",
			arrayOf("1", limit.toString()))
	}

	override fun onCreate(db: SQLiteDatabase) {
		// id is TEXT and supplied by the caller rather than generated; rows with synced = 1 are
		// the ones deleteSyncedEvents may remove.
		db.execSQL("CREATE TABLE inga_event (id TEXT PRIMARY KEY , type TEXT, time LONG, adunit_name TEXT, ad_type TEXT, network_name TEXT, currency TEXT, publisher_revenue NUMERIC, precision TEXT, repeat_count INTEGER, signature TEXT, encrypted_cpm TEXT, game_screen_orientation TEXT, synced INTEGER );")
	}

	/**
	 * A version change drops the table and discards every stored event.
	 */
	override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
		DatabaseThreadGuard.dropTable(db, "inga_event")
		onCreate(db)
	}

	companion object {
		private const val DB_VERSION = 3
	}
}
