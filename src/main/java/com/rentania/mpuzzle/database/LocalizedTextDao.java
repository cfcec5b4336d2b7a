/*
 * Reads and writes one row of the puzzle_description table, which holds one text in eleven
 * languages, one column per language code, keyed by id_puzzle_description.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.files.LocalizedText;

public class LocalizedTextDao {


	/**
	 * Looks the row up by id and copies each language column into a new LocalizedText; returns
	 * null when no row matches, and the try-with-resources closes the cursor on every path.
	 */
	public static LocalizedText getLocalizedText(SQLiteDatabase db, long id) {

		LocalizedText lt = null;
		try (
			Cursor cursor = db.rawQuery("SELECT * FROM puzzle_description WHERE id_puzzle_description=" + id, null))
		{
			// moveToFirst also fails on an empty result, so an id with no row falls through and
			// the method returns null.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				String en = cursor.getString(cursor.getColumnIndex("en"));
				String ru = cursor.getString(cursor.getColumnIndex("ru"));
				String de = cursor.getString(cursor.getColumnIndex("de"));
				String es = cursor.getString(cursor.getColumnIndex("es"));
				String pt = cursor.getString(cursor.getColumnIndex("pt"));
				String fr = cursor.getString(cursor.getColumnIndex("fr"));
				String it = cursor.getString(cursor.getColumnIndex("it"));
				String tr = cursor.getString(cursor.getColumnIndex("tr"));
				String zh = cursor.getString(cursor.getColumnIndex("zh"));
				String ja = cursor.getString(cursor.getColumnIndex("ja"));
				String ko = cursor.getString(cursor.getColumnIndex("ko"));

				lt = new LocalizedText(en, ru, de, es, pt, fr, it, tr, zh, ja, ko);
			}
		}
		
		return lt;
	}

	/**
	 * A null text writes nothing.
	 */
	public static void saveLocalizedText(SQLiteDatabase db, long id, LocalizedText localizedText) {

		if(localizedText == null){
			return;
		}

		ContentValues cv = new ContentValues();
		cv.put("id_puzzle_description", id);
		cv.put("en", localizedText.getEn());
		cv.put("ru", localizedText.getRu());
		cv.put("de", localizedText.getDe());
		cv.put("es", localizedText.getEs());
		cv.put("pt", localizedText.getPt());
		cv.put("fr", localizedText.getFr());
		cv.put("it", localizedText.getIt());
		cv.put("tr", localizedText.getTr());
		cv.put("zh", localizedText.getZh());
		cv.put("ja", localizedText.getJa());
		cv.put("ko", localizedText.getKo());

		// replaceOrThrow inserts the row, replacing any row it conflicts with on a unique
		// constraint, and throws SQLException on failure.
		db.replaceOrThrow("puzzle_description", null, cv);
	}
}
