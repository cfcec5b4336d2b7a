/*
 * Reads and writes the puzzle_completeness table, with one row per puzzle info id. Each row holds,
 * for each Difficulty and rotation mode, a completion flag, a progress value and a saved state,
 * plus the last difficulty played and the last completion time. Three switch methods map a
 * Difficulty and rotation flag to these column names, and every query here is built from them.
 * Record reads go through a static cache keyed by puzzle id, which savePuzzleRecord fills and
 * updateSave clears, so writes that bypass these methods leave a cached record stale.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import difficulty.DiffKey;
import difficulty.Difficulty;
import app.config2.PackageSource;
import app.files.PuzzleRecord;

import java.util.HashMap;

public class PuzzleCompletenessDao {

	/**
	 * Filled on every read that finds a row and on every save. updateSave drops the puzzle's entry.
	 */
	private static final SparseArray<PuzzleRecord> cache = new SparseArray<>();
	
	// column indexes are looked up once per column name and reused
	private static HashMap<String, Integer> columnIndexCache = new HashMap<>();
	
	/**
	 * Asks the cursor only the first time a name is seen. The map is static and shared by all
	 * cursors, so every cursor passed in must have the same column layout, as the SELECT * reads
	 * here do. A missing column is cached as -1 as well.
	 */
	private static int getColumnIndex(Cursor cursor, String columnName){
		Integer integer = columnIndexCache.get(columnName);
		if (integer != null){
			return integer;
		}
		
		int index = cursor.getColumnIndex(columnName);
		columnIndexCache.put(columnName, index);
		return index;
	}
	
	/**
	 * Counts rows whose completeness column for this difficulty and mode is above 0. With sources
	 * given, it keeps only puzzles whose package type is in the list. Each source is written
	 * through its toString in double quotes, comma separated. For example, BEGINNER without
	 * rotation gives WHERE diff_35>0 before the EXISTS part.
	 */
	public static int countCompletedPuzzles(SQLiteDatabase db, Difficulty diff, boolean rotation, PackageSource... type){
		String where = "SELECT 1 FROM puzzle_completeness WHERE "+PuzzleCompletenessDao.getCompletenessColumn(diff, rotation)+">0 ";
		if (type.length>0){
			StringBuilder sb = new StringBuilder();
			for (int i=0; i<type.length; ++i) {
				PackageSource packageType = type[i];
				sb.append("\"").append(packageType).append("\"");
				if (i!=type.length-1){
					sb.append(", ");
				}
			}
			where+= " AND EXISTS (SELECT 1 FROM puzzle_info,package_info WHERE "+
						  "puzzle_info.id = puzzle_completeness.id_puzzle_info"+
						  " AND puzzle_info.id_package_info=package_info.id"+
						  " AND package_info.type IN (" + sb + ")"+
						")";
		}
		// The count is the number of rows that SELECT 1 returns, read as the cursor's row count
		// rather than through COUNT(*).
		return queryCount(db, where);
	}
	
	/**
	 * Counts puzzles with a nonzero completeness column for any difficulty, in either mode.
	 */
	public static int countCompletedAtAnyDifficulty(SQLiteDatabase db){
		// Builds one OR chain of "column > 0" over every difficulty and mode that has a column, so
		// a puzzle completed in several modes is still counted once.
		StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM puzzle_completeness WHERE ");
		boolean first = true;
		for (Difficulty diff : Difficulty.values()) {
			for (boolean rotation : new boolean[]{false, true}) {
				String column = getCompletenessColumn(diff, rotation);
				// Difficulties with no column in the switch are skipped rather than producing
				// "null > 0".
				if (column == null) continue;
				if (!first) sql.append(" OR ");
				sql.append(column).append(" > 0");
				first = false;
			}
		}
		// When no difficulty has a column there is no condition to query, so 0 is returned without
		// touching the database.
		if (first) return 0;
		try (Cursor cursor = db.rawQuery(sql.toString(), null)) {
			// COUNT(*) always yields exactly one row, so moving onto it is enough.
			cursor.moveToFirst();
			return cursor.getInt(0);
		}
	}

	/**
	 * Latest last_complete_time among the package's puzzles, or 0 while the package has none or
	 * one of its puzzles is not completed at any difficulty.
	 */
	public static long getPackCompletionTime(SQLiteDatabase db, String packageName){
		// Builds the same OR chain, with each column prefixed by c, the alias of the completeness
		// table below.
		StringBuilder completed = new StringBuilder();
		for (Difficulty diff : Difficulty.values()) {
			for (boolean rotation : new boolean[]{false, true}) {
				String column = getCompletenessColumn(diff, rotation);
				if (column == null) continue;
				if (completed.length() > 0) completed.append(" OR ");
				completed.append("c.").append(column).append(" > 0");
			}
		}
		// Yields one row: the package's puzzle count, how many have any completion flag set, and
		// their latest completion time. The LEFT JOIN keeps puzzles with no completeness row;
		// their columns are NULL, so the CASE gives 0 and they count in the total but not as done.
		String sql = "SELECT COUNT(*), SUM(CASE WHEN " + completed + " THEN 1 ELSE 0 END), MAX(c.last_complete_time)"
				+ " FROM package_info p JOIN puzzle_info i ON i.id_package_info = p.id"
				+ " LEFT JOIN puzzle_completeness c ON c.id_puzzle_info = i.id"
				+ " WHERE p.id_package = ?";
		try (Cursor cursor = db.rawQuery(sql, new String[]{packageName})) {
			if (!cursor.moveToFirst()) return 0;
			int total = cursor.getInt(0);
			// SUM is NULL when the package has no puzzles at all, and that is read here as 0.
			int done = cursor.isNull(1) ? 0 : cursor.getInt(1);
			// Example: 12 puzzles with 11 done returns 0, while all 12 done returns
			// MAX(last_complete_time); a NULL max also returns 0.
			if (total == 0 || done < total || cursor.isNull(2)) return 0;
			return cursor.getLong(2);
		}
	}

	public static String getCompletenessColumnByKey(DiffKey diffKey){
		return getCompletenessColumn(diffKey.getDifficulty(), diffKey.isRotation());
	}
	
	/**
	 * Returns null for any Difficulty not listed here; the query builders above skip such values.
	 */
	public static String getCompletenessColumn(Difficulty diff, boolean rotation){
		switch(diff){
			case BEGINNER : {
				return rotation ? "diff_35_rotation" : "diff_35";
			}
			case ADVANCED : {
				return rotation ? "diff_70_rotation" : "diff_70";
			}
			case PROFESSIONAL : {
				return rotation ? "diff_140_rotation" : "diff_140";
			}
			case MASTER : {
				return rotation ? "diff_280_rotation" : "diff_280";
			}
			case GRANDMASTER : {
				return rotation ? "diff_630_rotation" : "diff_630";
			}
			case DIFF_41x29 : {
				return rotation ? "diff_1189_rotation" : "diff_1189";
			}
		}
		return null;
	}
	
	private static int queryCount(SQLiteDatabase db, String sql){
		int result;
		try (Cursor cursor = db.rawQuery(sql, null)) {
			result = cursor.getCount();
		}
		return result;
	}
	
	private static PuzzleRecord.DifficultyRecord readDifficultyRecord(Cursor cursor, Difficulty d, boolean rotation){

		// Any nonzero completeness value reads as completed; save is null when its column is NULL.
		boolean completed = cursor.getInt(getColumnIndex(cursor, getCompletenessColumn(d, rotation)))!=0;
		int progress = cursor.getInt(getColumnIndex(cursor, getProgressColumn(d, rotation)));
		String save  = cursor.getString(getColumnIndex(cursor, getSaveColumn(d, rotation)));
		return new PuzzleRecord.DifficultyRecord(new DiffKey(d, rotation), completed, progress, save);
	}
	
	public static String getProgressColumn(Difficulty diff, boolean rotation){
		switch(diff){
			case BEGINNER : {
				return rotation ? "diff_35_progress_rotation" : "diff_35_progress";
			}
			case ADVANCED : {
				return rotation ? "diff_70_progress_rotation" : "diff_70_progress";
			}
			case PROFESSIONAL : {
				return rotation ? "diff_140_progress_rotation" : "diff_140_progress";
			}
			case MASTER : {
				return rotation ? "diff_280_progress_rotation" : "diff_280_progress";
			}
			case GRANDMASTER : {
				return rotation ? "diff_630_progress_rotation" : "diff_630_progress";
			}
			case DIFF_41x29 : {
				return rotation ? "diff_1189_progress_rotation" : "diff_1189_progress";
			}
		}
		return null;
	}
	
	/**
	 * Reads the cursor's current row, so the caller must have moved the cursor onto a row first.
	 */
	@NonNull
	public static PuzzleRecord readPuzzleRecord(Cursor cursor) {
		
		long puzzleId = cursor.getLong(getColumnIndex(cursor, "id_puzzle_info"));
		int lastDiff = cursor.getInt(getColumnIndex(cursor, "column_diff_last"));
		long lastComplete = cursor.getLong(getColumnIndex(cursor, "last_complete_time"));

		// The records are read in the order the PuzzleRecord constructor takes them: for each
		// difficulty, first without rotation and then with it.
		Difficulty diff = Difficulty.BEGINNER;
		PuzzleRecord.DifficultyRecord rec35 = readDifficultyRecord(cursor, diff, false);
		PuzzleRecord.DifficultyRecord rec35rotation = readDifficultyRecord(cursor, diff, true);

		diff = Difficulty.ADVANCED;
		PuzzleRecord.DifficultyRecord rec70 = readDifficultyRecord(cursor, diff, false);
		PuzzleRecord.DifficultyRecord rec70rotation = readDifficultyRecord(cursor, diff, true);

		diff = Difficulty.PROFESSIONAL;
		PuzzleRecord.DifficultyRecord rec140 = readDifficultyRecord(cursor, diff, false);
		PuzzleRecord.DifficultyRecord rec140rotation = readDifficultyRecord(cursor, diff, true);

		diff = Difficulty.MASTER;
		PuzzleRecord.DifficultyRecord rec280 = readDifficultyRecord(cursor, diff, false);
		PuzzleRecord.DifficultyRecord rec280rotation = readDifficultyRecord(cursor, diff, true);

		diff = Difficulty.GRANDMASTER;
		PuzzleRecord.DifficultyRecord rec630 = readDifficultyRecord(cursor, diff, false);
		PuzzleRecord.DifficultyRecord rec630rotation = readDifficultyRecord(cursor, diff, true);

		diff = Difficulty.DIFF_41x29;
		PuzzleRecord.DifficultyRecord rec1189 = readDifficultyRecord(cursor, diff, false);
		PuzzleRecord.DifficultyRecord rec1189Rotation = readDifficultyRecord(cursor, diff, true);

		return new PuzzleRecord(
            puzzleId, 
            lastDiff, 
            lastComplete, 
            rec35,
            rec35rotation,
            rec70,
            rec70rotation,
            rec140,
            rec140rotation,
            rec280,
            rec280rotation,
            rec630,
            rec630rotation,
			rec1189,
			rec1189Rotation);
	}

	/**
	 * Serves the cached record first, so a change written straight to the table is not seen until
	 * updateSave drops the entry. The cache key is the id narrowed to int.
	 */
	public static PuzzleRecord getPuzzleRecord(SQLiteDatabase db, long puzzleInfoId) {

		PuzzleRecord result = cache.get((int)puzzleInfoId);
		if (result!=null){
			return result;
		}
		try (
			Cursor cursor = db.rawQuery("SELECT * FROM puzzle_completeness WHERE id_puzzle_info=" + puzzleInfoId, null))
		{
			// Only a row that is found gets cached; a missing row yields a fresh record below that
			// is neither cached nor stored.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				result = readPuzzleRecord(cursor);
				cache.put((int) puzzleInfoId, result);
			}
		}
		if (result == null){
			//нет такой записи, создаем пустую и возвращаем
			result = new PuzzleRecord(puzzleInfoId);
		}
		return result;
	}

	private static String getSaveColumn(Difficulty diff, boolean rotation){
		switch(diff){
			case BEGINNER : {
				return rotation ? "diff_35_rotation_save" : "diff_35_save";
			}
			case ADVANCED : {
				return rotation ? "diff_70_rotation_save" : "diff_70_save";
			}
			case PROFESSIONAL : {
				return rotation ? "diff_140_rotation_save" : "diff_140_save";
			}
			case MASTER : {
				return rotation ? "diff_280_rotation_save" : "diff_280_save";
			}
			case GRANDMASTER : {
				return rotation ? "diff_630_rotation_save" : "diff_630_save";
			}
			case DIFF_41x29 : {
				return rotation ? "diff_1189_rotation_save" : "diff_1189_save";
			}
		}
		return null;
	}
	
	public static void savePuzzleRecord(SQLiteDatabase db, PuzzleRecord record) {

		if (record == null){
			return;
		}

		// The cache is updated before the write, so it already holds this record even when
		// replaceOrThrow throws.
		cache.put((int)record.getIdPuzzleInfo(), record);
		
		ContentValues cv = new ContentValues();
		cv.put("id_puzzle_info", record.getIdPuzzleInfo());
		for (Difficulty diff : Difficulty.values()){
			for (int i = 0; i<2; ++i){

				// i 0 writes the rotation columns and i 1 the plain ones, so each Difficulty gets
				// all three columns for both modes.
				boolean b = i==0;
				
				// The Boolean flag goes through ContentValues, which SQLite stores as 1 or 0.
				cv.put(getCompletenessColumn(diff, b), record.isCompleted(diff, b));
				cv.put(getProgressColumn(diff, b), record.getProgress(diff, b));
				cv.put(getSaveColumn(diff, b), record.getSave(diff, b));
			}
		}
		cv.put("column_diff_last", record.getLastDifficulty());
		cv.put("last_complete_time", record.getLastCompleteTime());
		
		// The full set of values replaces any row that conflicts on a unique constraint;
		// SQLException is thrown on failure.
		db.replaceOrThrow("puzzle_completeness", null, cv);		
	}
	
	/**
	 * Changes only one save column and leaves the rest of the row; when no row exists for the id,
	 * nothing is written. The cached record is then dropped, so the next getPuzzleRecord reads the
	 * new save from the table.
	 */
	public static void updateSave(SQLiteDatabase db, long puzzleInfoId, Difficulty difficulty, boolean rotation , String save){
		ContentValues cv = new ContentValues();
		cv.put(getSaveColumn(difficulty, rotation), save);
		db.update("puzzle_completeness", cv, "id_puzzle_info=" + puzzleInfoId, null);		
		cache.remove((int) puzzleInfoId);
	}
}
