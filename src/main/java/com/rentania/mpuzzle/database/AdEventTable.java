/*
 * Stores ad revenue events (IngaEvent) in the inga_event SQLite table and keeps them there until
 * they are synced. Events are written with insertEvent or updateEvent, read oldest first by
 * getUnsyncedEvents, and removed by deleteSyncedEvents once they are synced or have reached a
 * repeat limit. Each method takes an open database from its caller and uses the same column names,
 * so a new column must be added to both writers and to the cursor reader.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.utils.ad.inga.IngaEvent;

import java.util.ArrayList;
import java.util.List;

public class AdEventTable
{
	/**
	 * Writes every field, id included. On a constraint conflict such as a repeated key, SQLite
	 * removes the old row and inserts this one. Returns the new row id, or -1 on error.
	 */
	public static long insertEvent(SQLiteDatabase db, IngaEvent event)
	{
		ContentValues values = new ContentValues();
		values.put("id", event.getId());
		values.put("type", event.getType());
		values.put("time", event.getTime());
		values.put("adunit_name", event.getAdunitName());
		values.put("ad_type", event.getAdunitType());
		values.put("network_name", event.getNetworkName());
		values.put("currency", event.getCurrency());
		values.put("publisher_revenue", event.getPublisherRevenue());
		values.put("precision", event.getPrecision());
		values.put("repeat_count", event.getRepeatCount());
		values.put("signature", event.getSignature());
		values.put("encrypted_cpm", event.getEncryptedCpm());
		values.put("game_screen_orientation", event.getGameScreenOrientation());
		// The boolean is stored as 1 or 0, the values that deleteSyncedEvents and
		// getUnsyncedEvents compare against.
		values.put("synced", event.getSynced() ? 1 : 0);

		return db.insertWithOnConflict("inga_event", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public static int deleteSyncedEvents(SQLiteDatabase db, int maxRepeatCount)
	{
		// Deletes a row if it is synced or if repeat_count has reached the limit. For example,
		// with maxRepeatCount 3 an unsynced event at repeat 3 is deleted and one at 2 is kept.
		// Returns the number of rows deleted.
		return db.delete("inga_event", String.format("%s = 1 or %s >= ?", "synced", "repeat_count"), new String[] {Integer.toString(maxRepeatCount)});
	}

	/**
	 * Sets the same columns as insertEvent except id, which is used as the WHERE key. Returns the
	 * number of rows changed, which is 0 when no row has this id.
	 */
	public static long updateEvent(SQLiteDatabase db, IngaEvent event)
	{
		ContentValues values = new ContentValues();
		values.put("type", event.getType());
		values.put("time", event.getTime());
		values.put("adunit_name", event.getAdunitName());
		values.put("ad_type", event.getAdunitType());
		values.put("network_name", event.getNetworkName());
		values.put("currency", event.getCurrency());
		values.put("publisher_revenue", event.getPublisherRevenue());
		values.put("precision", event.getPrecision());
		values.put("repeat_count", event.getRepeatCount());
		values.put("signature", event.getSignature());
		values.put("encrypted_cpm", event.getEncryptedCpm());
		values.put("game_screen_orientation", event.getGameScreenOrientation());
		values.put("synced", event.getSynced() ? 1 : 0);

		return db.update("inga_event", values, "id = ?", new String[]{event.getId()});
	}

	public static List<IngaEvent> getUnsyncedEvents(SQLiteDatabase db, int limit)
	{
		// The limit is formatted straight into the SQL text. Sorting by time ascending returns the
		// oldest pending events first.
		String query = String.format("SELECT * FROM %s WHERE %s = 0 ORDER BY %s asc LIMIT %s", "inga_event", "synced", "time", limit);
		List<IngaEvent> events = new ArrayList<>();
		Cursor cursor = db.rawQuery(query, null);
		try
		{
			if (cursor.moveToFirst())
			{
				while (!cursor.isAfterLast())
				{
					String id = cursor.getString(cursor.getColumnIndex("id"));
					String type = cursor.getString(cursor.getColumnIndex("type"));
					long time = cursor.getLong(cursor.getColumnIndex("time"));
					String adunit = cursor.getString(cursor.getColumnIndex("adunit_name"));
					String adType = cursor.getString(cursor.getColumnIndex("ad_type"));
					String network = cursor.getString(cursor.getColumnIndex("network_name"));
					String currency = cursor.getString(cursor.getColumnIndex("currency"));
					double publisherRevenue = cursor.getDouble(cursor.getColumnIndex("publisher_revenue"));
					String precision = cursor.getString(cursor.getColumnIndex("precision"));
					int repeatCount = cursor.getInt(cursor.getColumnIndex("repeat_count"));
					String signature = cursor.getString(cursor.getColumnIndex("signature"));
					String encryptedCpm = cursor.getString(cursor.getColumnIndex("encrypted_cpm"));
					String gameScreenOrientation = cursor.getString(cursor.getColumnIndex("game_screen_orientation"));
					// Any stored value other than 1 reads back as unsynced.
					boolean synced = cursor.getInt(cursor.getColumnIndex("synced")) == 1;

					// The constructor order differs from the column order: type and time come
					// before id, and repeatCount and synced come last.
					events.add(new IngaEvent(type, time, id, adunit, adType, network, currency,
							publisherRevenue, precision, signature, encryptedCpm, gameScreenOrientation, repeatCount, synced));

					cursor.moveToNext();
				}
			}
		}
		finally
		{
			// Closing in finally releases the cursor even when a column read throws.
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return events;
	}

	/** Unsynced events, counting at most limit of them. */
	public static int countUnsyncedEvents(SQLiteDatabase db, int limit)
	{
		return getUnsyncedEvents(db, limit).size();
	}

	/** Deletes the event with this id; returns the number of rows deleted. */
	public static int deleteEvent(SQLiteDatabase db, IngaEvent event)
	{
		return db.delete("inga_event", "id = ?", new String[]{event.getId()});
	}
}
