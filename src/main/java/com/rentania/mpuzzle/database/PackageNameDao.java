/*
 * Stores and loads a package's title as a LocalizedText, one package_name row per package row id,
 * with one column per language code.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.files.LocalizedText;

public class PackageNameDao
{
	/**
	 * Returns null when no row exists for the id. Otherwise the first row's eleven language
	 * columns are passed to LocalizedText in the fixed order en, ru, de, es, pt, fr, it, tr, zh,
	 * ja, ko.
	 */
	public static LocalizedText getByPackageInfoId(SQLiteDatabase database, long packageInfoId)
	{
		final String sql = "SELECT * FROM package_name WHERE id_package_info=" + packageInfoId;

		LocalizedText localizedText = null;
		try (Cursor cursor = database.rawQuery(sql, null)) {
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
				localizedText = new LocalizedText(en, ru, de, es, pt, fr, it, tr, zh, ja, ko);
			}
		}
		return localizedText;
	}

	/**
	 * A null name writes nothing. replaceOrThrow uses SQLite REPLACE and throws SQLException on
	 * failure; getByPackageInfoId reads the row back by the same id_package_info value.
	 */
	public static void insertNames(SQLiteDatabase database, long packageInfoId, LocalizedText localizedName) {
		if (localizedName == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("id_package_info", packageInfoId);
		values.put("en", localizedName.getEn());
		values.put("ru", localizedName.getRu());
		values.put("de", localizedName.getDe());
		values.put("es", localizedName.getEs());
		values.put("pt", localizedName.getPt());
		values.put("fr", localizedName.getFr());
		values.put("it", localizedName.getIt());
		values.put("tr", localizedName.getTr());
		values.put("zh", localizedName.getZh());
		values.put("ja", localizedName.getJa());
		values.put("ko", localizedName.getKo());
		database.replaceOrThrow("package_name", null, values);
	}
}
