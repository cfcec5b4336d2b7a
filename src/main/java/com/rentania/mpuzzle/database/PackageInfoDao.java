/*
 * Maps rows of the package_info table to ContentPackage objects and back, through static methods
 * that each take an open SQLiteDatabase. Reads go through readFromCursor, which picks the package
 * subclass from the type column. It then loads the title, settings, puzzles and extras from
 * companion DAOs, keyed by the row id (the package's "order"). insertOrReplace works the other
 * way: it writes the row first, stores the assigned id back as the order, and only then writes the
 * puzzles, names and settings that depend on it. The counting helpers share executeCount, and the
 * single-row lookups share queryFirst.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.config2.PackageSource;
import app.config2.SelectablePackage;
import app.files.LocalizedText;
import com.rentania.utils.EncodingUtils;
import app.puzzle.query.PuzzleFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PackageInfoDao
{
	/**
	 * Matches on the numeric row id, which the package carries as its order, not on the package id
	 * string.
	 */
	static void delete(SQLiteDatabase database, ContentPackage contentPackage) {
		final String SQL_WHERE = "id=" + contentPackage.getOrder();
		database.delete("package_info", SQL_WHERE, null);
	}

	public static int countWithoutPuzzles(SQLiteDatabase database, @Nullable Clause where, @Nullable PuzzleFilter puzzleFilter, PackageSource... types) {
		// Without types the conditions start right after WHERE. With types the query is rebuilt so
		// the IN list comes first, and each later part is joined with AND.
		String query = "SELECT COUNT(1) FROM package_info WHERE ";
		if (types != null && types.length > 0) {
			query = "SELECT COUNT(1) " + "FROM package_info " + "WHERE type IN (" + EncodingUtils.join(",", "\"", "\"", types) + ") AND ";
		}
		if (where!=null) {
			query+=where.toSql()+ " AND ";
		}
		// Counts only packages for which no puzzle_info row meets IncompletePuzzlesCondition (and
		// puzzleFilter, when given). A package with no puzzle rows at all also passes the NOT
		// EXISTS.
		query+=
				" NOT EXISTS ( " + "SELECT 1 FROM puzzle_info " + "WHERE puzzle_info.id_package_info=package_info.id AND " +
						new IncompletePuzzlesCondition().toSql() + " ";
		if (puzzleFilter!=null) {
			query+=" AND "+puzzleFilter.toSql();
		}
		// Closes the NOT EXISTS subquery opened above, so the puzzleFilter clause has to be
		// appended before this line.
		query+=")";
		return executeCount(database, query);
	}

	public static int countByCategory(SQLiteDatabase database, long categoryId) {
		final String query = "SELECT COUNT(*) FROM package_info WHERE category_id=" + categoryId;
		return executeCount(database, query);
	}

	/**
	 * Reads the first column of the first row. A COUNT query always yields exactly one row, so
	 * moveToFirst finds it.
	 */
	private static int executeCount(SQLiteDatabase database, String query) {
		try (Cursor cursor = database.rawQuery(query, null)) {
			cursor.moveToFirst();
			return cursor.getInt(0);
		}
	}

	/**
	 * A null types array counts every row; otherwise only rows whose type is in the list are
	 * counted.
	 */
	public static int countByType(SQLiteDatabase database, PackageSource... types) {
		final String query = types != null
				? "SELECT COUNT(*) FROM package_info WHERE type IN (" + EncodingUtils.join(",", "\"", "\"", types) + ")"
				: "SELECT COUNT(*) FROM package_info";

		return executeCount(database, query);
	}

	/**
	 * Returns the numeric row id for a package id string, or -1 when no row matches.
	 * String.valueOf turns a null packageId into the text "null" before it is escaped.
	 */
	public static long findIdByPackage(SQLiteDatabase database, String packageId) {
		final String query = "SELECT id FROM package_info WHERE id_package=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageId));

		try (Cursor cursor = database.rawQuery(query, null)) {
			long id = -1;
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				id = cursor.getLong(0);
			}
			return id;
		}
	}

	public static List<String> getPackageIds(SQLiteDatabase database, PackageSource type, boolean showEditable) {
		String query = "SELECT id_package FROM package_info";

        // Hidden rows are dropped unless editable packages are asked for, and the type clause must
        // then join with AND instead of opening the WHERE. Example: showEditable false with a type
        // gives "WHERE internal_hidden=0 AND type='...'", while showEditable true gives "WHERE
        // type='...'".
        if (!showEditable) {
            query += " WHERE internal_hidden=0 ";
       }

        if (type!=null){
            if (!showEditable) {
                query += " AND ";
            } else {
                query += " WHERE ";
            }
            query += "type='" + type.toString()+"'";
        }
		List<String> packageIds = new ArrayList<>();

		try (Cursor cursor = database.rawQuery(query, null)) {
			if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
					String idPackage = cursor.getString(cursor.getColumnIndex("id_package"));
                    packageIds.add(idPackage);
                    cursor.moveToNext();
                }
            }
		}

		return packageIds;
	}

	@Nullable
	public static ContentPackage getById(SQLiteDatabase database, long id)
	{
		final String query = "SELECT * FROM package_info WHERE id=" + id;
		return queryFirst(database, query);
	}

	/**
	 * Builds one package from the cursor's current row without moving the cursor. Each call runs
	 * further queries for the title, puzzles and extras (and settings for EXTERNAL), so N rows
	 * cost several queries each. PackageSource.valueOf throws IllegalArgumentException when the
	 * stored type is not an enum constant name.
	 */
	private static ContentPackage readFromCursor(SQLiteDatabase database, Cursor cursor) {
		ContentPackage contentPackage;

		long order = cursor.getLong(cursor.getColumnIndex("id"));
		String id = cursor.getString(cursor.getColumnIndex("id_package"));
		LocalizedText title = PackageNameDao.getByPackageInfoId(database, order);

		String iconString = cursor.getString(cursor.getColumnIndex("uri_icon"));
		Uri iconUri = iconString == null ? null : Uri.parse(iconString);
		String rootUriString = cursor.getString(cursor.getColumnIndex("uri_path"));
		Uri rootUri  = rootUriString == null ? null : Uri.parse(rootUriString);
		String version = cursor.getString(cursor.getColumnIndex("version"));
		long category_id = cursor.getLong(cursor.getColumnIndex("category_id"));
		long timeModify = cursor.getLong(cursor.getColumnIndex("time_created"));
		PackageSource type = PackageSource.valueOf(cursor.getString(cursor.getColumnIndex("type")));
		boolean subscribe = cursor.getInt(cursor.getColumnIndex("is_subscribe")) != 0;
		boolean cloudDownloaded = cursor.getInt(cursor.getColumnIndex("is_cloud_downloaded")) != 0;
		int level = cursor.getInt(cursor.getColumnIndex("level"));

		// EXTERNAL rows carry the full downloadable state. USER, COMMUNITY and SECRET_PUZZLES get
		// only the id, version and time, and TUTORIAL and INTERNAL become a SelectablePackage.
		switch (type) {
			case EXTERNAL: {
				boolean completed = cursor.getInt(cursor.getColumnIndex("external_is_new")) != 0;
				long saveDate = cursor.getLong(cursor.getColumnIndex("save_date"));

				// Columns feed setters as stored: external_is_new goes to setCompleted,
				// is_cloud_downloaded to setLoading, level to setProgress and save_date to
				// setSize. insertOrReplace writes the same pairs back.
				DownloadablePackage dp = new DownloadablePackage(title, iconUri, rootUri, PackageSource.EXTERNAL, category_id, subscribe);
				dp.setPackageId(id);
				dp.setVersion(version);
				dp.setLastModified(timeModify);
				dp.setCompleted(completed);
				dp.setFiles(PackageSettingsStore.loadPackageSettings(database, order));
				dp.setLoading(cloudDownloaded);
				dp.setProgress(level);
				dp.setSize(saveDate);
				contentPackage = dp;
				break;
			}
			case USER: {
				DownloadablePackage dp = new DownloadablePackage(title, iconUri, rootUri, type);
				dp.setPackageId(id);
				dp.setVersion(version);
				dp.setLastModified(timeModify);

				contentPackage = dp;
				break;
			}
			case COMMUNITY: {
				DownloadablePackage dp = new DownloadablePackage(title, iconUri, rootUri, type);
				dp.setPackageId(id);
				dp.setVersion(version);
				dp.setLastModified(timeModify);

				contentPackage = dp;
				break;
			} case TUTORIAL:
			case INTERNAL:{
				// The internal_hidden flag becomes the package's selected state.
				boolean selected = cursor.getInt(cursor.getColumnIndex("internal_hidden")) != 0;
				SelectablePackage sp = new SelectablePackage(title, iconUri, rootUri, type);
				sp.setSelected(selected);
				sp.setPackageId(id);
				sp.setVersion(version);
				sp.setLastModified(timeModify);
                contentPackage = sp;
                break;
            } case SECRET_PUZZLES:{
                DownloadablePackage dp = new DownloadablePackage(title, iconUri, rootUri, type);
                dp.setPackageId(id);
                dp.setVersion(version);
                dp.setLastModified(timeModify);

                contentPackage = dp;
                break;
            } default:{
				contentPackage = null;
			}
		}

		// The order has to be set before items and extras are loaded, because
		// PuzzleExtraDao.getByPackage queries by the parent's order.
		contentPackage.setOrder(order);

		// A null URI column leaves the package's source or info URI unset instead of parsing null.
		String l10nSource = cursor.getString(cursor.getColumnIndex("l10n_json"));
		if (l10nSource != null) {
			contentPackage.setSourceUri(Uri.parse(l10nSource));
		}
		String packageSource = cursor.getString(cursor.getColumnIndex("settings_json"));
		if (packageSource != null) {
			contentPackage.setInfoUri(Uri.parse(packageSource));
		}

		contentPackage.setItems(PuzzleInfoDao.getPuzzlesByPackage(database, contentPackage));
		contentPackage.setExtras(PuzzleExtraDao.getByPackage(database, contentPackage));

		return contentPackage;
	}

	@Nullable
	public static ContentPackage getByPackageId(SQLiteDatabase database, String packageId)
	{
		final String query = "SELECT * FROM package_info WHERE id_package=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageId));
		return queryFirst(database, query);
	}

	@Nullable
	private static ContentPackage queryFirst(SQLiteDatabase database, String query)
	{
		try (Cursor cursor = database.rawQuery(query, null)) {
			ContentPackage contentPackage = null;
			// Returns null for an empty result, and reads only the first row even when more rows
			// match.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				contentPackage = readFromCursor(database, cursor);
			}
			return contentPackage;
		}
	}

	/**
	 * Keyed by the package id string, so when two rows share an id_package only the later one
	 * stays in the map.
	 */
	public static HashMap<String, ContentPackage> getMapByCategory(SQLiteDatabase database, int categoryId)
	{
		final String query = "SELECT * FROM package_info WHERE category_id=" + categoryId;
		HashMap<String, ContentPackage> map = new HashMap<>();
		try (Cursor cursor = database.rawQuery(query, null)) {
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					ContentPackage contentPackage = readFromCursor(database, cursor);
					map.put(contentPackage.getPackageId(),contentPackage);
					cursor.moveToNext();
				}
			}
			return map;
		}
	}

	private static List<ContentPackage> readList(SQLiteDatabase database, Cursor cursor)
	{
		List<ContentPackage> packageList = new ArrayList<>();
		if (cursor.moveToFirst()) {
			while(!cursor.isAfterLast()) {
				packageList.add(readFromCursor(database, cursor));
				cursor.moveToNext();
			}
		}
		return packageList;
	}

	/**
	 * types must not be null, since its length is read. With no types only the hidden filter, if
	 * any, applies. Each type is single-quoted and comma-separated, for example "type IN ('A',
	 * 'B')".
	 */
	public static List getAll(SQLiteDatabase database, boolean showEditable, PackageSource... types)
	{
		StringBuilder query = new StringBuilder("SELECT * FROM package_info");

        if (!showEditable) {
            query.append(" WHERE internal_hidden=0 ");
        }

		if(types.length > 0){
			if (showEditable) {
				query.append(" WHERE ");
			} else {
				query.append(" AND ");
			}
			query.append("type IN (");
			for (int i = 0; i < types.length; i++) {
				query.append("'").append(types[i].toString()).append("'");
				if (i < types.length-1) {
					query.append(", ");
				}
			}
			query.append(")");
		}

		return queryAllPaged(database, query.toString());
	}

	// Reads the result page by page until a page comes back incomplete
	private static List<ContentPackage> queryAllPaged(SQLiteDatabase database, String mainQuery)
	{
		// Example: 25 matching rows are read as pages of 10, 10 and 5, and the short last page
		// ends the loop. With exactly 20 rows, a third query returns an empty page before the loop
		// stops.
		final int itemsPerPage = 10;
		List<ContentPackage> result = new ArrayList<>();

		int offset = 0;
		boolean needRead = true;
		while(needRead) {
			String query = mainQuery + " LIMIT " + itemsPerPage + " OFFSET " + offset;
			try (Cursor cursor = database.rawQuery(query, null)) {
				final List<ContentPackage> packages = readList(database, cursor);
				result.addAll(packages);
				offset += itemsPerPage;
				needRead = packages.size() == itemsPerPage;
			}
		}
		return result;
	}

	/**
	 * True when at least one row has this package id.
	 */
	public static boolean existsByPackageId(SQLiteDatabase database, String packageId)
	{
		final String query = "SELECT 1 FROM package_info WHERE id_package=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageId));
		try (Cursor cursor = database.rawQuery(query, null)) {
			return cursor.getCount() > 0;
		}
	}

	/**
	 * Uses SQLite REPLACE, which deletes any row that conflicts on a uniqueness constraint before
	 * inserting the new one.
	 */
	public static void insertOrReplace(SQLiteDatabase database, ContentPackage contentPackage)
	{
		final ContentValues values = new ContentValues();
		// With a negative order the id is left out, so SQLite assigns one and replaceOrThrow
		// returns it.
		if (contentPackage.getOrder() >= 0) {
			values.put("id", contentPackage.getOrder());
		}
		values.put("id_package", contentPackage.getPackageId());
		Uri iconUri = contentPackage.getIconUri();
		values.put("uri_icon", iconUri == null ? null : iconUri.toString());
		Uri rootUri = contentPackage.getRootUri();
		values.put("uri_path", rootUri == null ? null : rootUri.toString());
		values.put("version", contentPackage.getVersion());
		values.put("type", contentPackage.getSourceType().toString());
		values.put("time_created", contentPackage.getLastModified());
		Uri sourceUri = contentPackage.getSourceUri();
		if (sourceUri != null) {
			values.put("l10n_json", sourceUri.toString());
		}
		Uri infoUri = contentPackage.getInfoUri();
		if (infoUri != null) {
			values.put("settings_json", infoUri.toString());
		}

		// The booleans go in through ContentValues and are read back by readFromCursor with != 0
		// checks. category_id is taken from getId().
		if (contentPackage instanceof DownloadablePackage) {
			DownloadablePackage dp = (DownloadablePackage)contentPackage;
			values.put("external_is_new", dp.isCompleted());
			values.put("category_id", dp.getId());
			values.put("is_subscribe", dp.isLocked());
			values.put("is_cloud_downloaded", dp.isLoading());
			values.put("level", dp.getProgress());
			values.put("save_date", dp.getSize());
		}
		// internal_hidden is written from isEditable, and it is the column that getAll and
		// getPackageIds filter on.
		if (contentPackage instanceof SelectablePackage) {
			SelectablePackage sp = (SelectablePackage)contentPackage;
			values.put("internal_hidden", sp.isEditable());
		}

		// replaceOrThrow throws SQLException on failure, so nothing below runs. The row id it
		// returns becomes the order that the following writes use as their link to this package.
		final long packageId = database.replaceOrThrow("package_info", null, values);
		contentPackage.setOrder(packageId);

		PuzzleInfoDao.savePuzzles(database, contentPackage.getItems());

		// Names are keyed by the order just set, so this call must come after setOrder.
		PackageNameDao.insertNames(database, contentPackage.getOrder(), contentPackage.getTitle());

		// Null files skip the settings write.
		if (contentPackage instanceof DownloadablePackage) {
			if (((DownloadablePackage)contentPackage).getFiles() != null) {
				PackageSettingsStore.savePackageSettings(database, packageId, ((DownloadablePackage)contentPackage).getFiles());
			}
		}
	}

	/**
	 * Matches by the package id string through a bound argument. Nothing changes when no row
	 * matches.
	 */
	public static void setCloudDownloaded(SQLiteDatabase database, DownloadablePackage pack, boolean cloudDownloaded) {
		ContentValues values = new ContentValues();
		values.put("is_cloud_downloaded", cloudDownloaded);
		database.update("package_info", values, "id_package = ?", new String[]{pack.getPackageId()});
	}

	/**
	 * setL10nJson and setSettingsJson address the row by numeric id, while setInternalHidden and
	 * setSubscribe use the package id string.
	 */
	public static void setL10nJson(SQLiteDatabase database, long id, String localizedTextJson) {
		final String whereId = "id=" + id;
		ContentValues values = new ContentValues();
		values.put("l10n_json", localizedTextJson);
		database.update("package_info", values, whereId,null);
	}

	/**
	 * Escaped with sqlEscapeString because the value is spliced into the WHERE text.
	 */
	public static void setInternalHidden(SQLiteDatabase database, String packageId, boolean newStateHidden) {
		final String where = "id_package=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageId));
		ContentValues values = new ContentValues();
        values.put("internal_hidden", newStateHidden);
		database.update("package_info", values, where,null);
	}

	public static void setSettingsJson(SQLiteDatabase database, long id, String packageSettings)
	{
		final String whereId = "id=" + id;
		ContentValues values = new ContentValues();
		values.put("settings_json", packageSettings);
		database.update("package_info", values, whereId,null);
	}

	public static void setSubscribe(SQLiteDatabase database, String packageId, boolean subscribe) {
		final String whereId = "id_package=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageId));
		ContentValues values = new ContentValues();
		values.put("is_subscribe", subscribe);
		database.update("package_info", values, whereId,null);
	}
}
