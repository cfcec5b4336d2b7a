/*
 * Stores a puzzle's name in eleven per-language columns of puzzle_name, keyed by the puzzle_info
 * row id. getPuzzleName rebuilds a LocalizedText from the first matching row, or returns null when
 * there is none. savePuzzleName writes all eleven columns in one replace.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.files.LocalizedText;

public class PuzzleNameDao {

	/**
	 * Only the first matching row is read. Columns holding NULL come back as null strings inside
	 * the LocalizedText.
	 */
	public static LocalizedText getPuzzleName(SQLiteDatabase db, long puzzleInfoId) {
		LocalizedText nameInfo = null;
		String sql = "SELECT * FROM puzzle_name" +
				" WHERE id_puzzle_info=" + puzzleInfoId;

		try (Cursor cursor = db.rawQuery(sql, null)) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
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

					nameInfo = new LocalizedText(en, ru, de, es, pt, fr, it, tr, zh, ja, ko);
				}
			}
		}
		return nameInfo;
	}

	/**
	 * A null name writes nothing, leaving any stored row unchanged. The replace throws on database
	 * failure.
	 */
	public static void savePuzzleName(SQLiteDatabase db, long puzzleInfoId, LocalizedText nameInfo) {
		if (nameInfo == null)
			return;
		ContentValues values = new ContentValues();
		values.put("id_puzzle_info", puzzleInfoId);
		values.put("en", nameInfo.getEn());
		values.put("ru", nameInfo.getRu());
		values.put("de", nameInfo.getDe());
		values.put("es", nameInfo.getEs());
		values.put("pt", nameInfo.getPt());
		values.put("fr", nameInfo.getFr());
		values.put("it", nameInfo.getIt());
		values.put("tr", nameInfo.getTr());
		values.put("zh", nameInfo.getZh());
		values.put("ja", nameInfo.getJa());
		values.put("ko", nameInfo.getKo());

		db.replaceOrThrow("puzzle_name", null, values);
	}
}
