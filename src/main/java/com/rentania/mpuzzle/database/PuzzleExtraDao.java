/*
 * Stores extra puzzles in the puzzle_extra_info table and turns rows back into ExtraPuzzle objects
 * through one shared readFromCursor. Rows link to a package through id_package, which holds the
 * package's numeric row id (its order), and to a regular puzzle through puzzle_id. State changes
 * such as seen, unlocked and reassigned puzzle ids are written as small updates keyed by the row
 * id. Rows loaded by package keep a reference to that parent, while the time-based and id-based
 * queries return puzzles with a null parent.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import app.config2.ContentPackage;
import com.google.gson.Gson;
import puzzles.PuzzleDataUpdate;
import extras.ExtraPuzzle;

import java.util.ArrayList;
import java.util.List;

public class PuzzleExtraDao {

	/**
	 * Runs one UPDATE per puzzle, keyed by the row id from getId. An empty list changes nothing.
	 */
	static void markSeen(SQLiteDatabase database, List<ExtraPuzzle> puzzles) {
		for (ExtraPuzzle puzzle : puzzles) {
			final ContentValues values = new ContentValues();
			values.put("was_seen", true);
			database.update("puzzle_extra_info", values, "id=" + puzzle.getId(), null);
		}
	}

	static ExtraPuzzle getByPuzzleId(SQLiteDatabase database, @Nullable ContentPackage parent, long puzzleId) {
		// Returns the first matching row only, or null when none matches.
		final String sql = "SELECT * FROM puzzle_extra_info WHERE puzzle_id='" + puzzleId + "'";
		ExtraPuzzle extraPuzzle = null;
		try (Cursor cursor = database.rawQuery(sql, null)) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				extraPuzzle = readFromCursor(cursor, parent);
			}
		}
		return extraPuzzle;
	}

	static List<ExtraPuzzle> getUnseenAvailable(SQLiteDatabase database) {
		// available_date is compared in seconds and strictly, so a puzzle whose date equals the
		// current second is not returned yet.
		final long nowSec = System.currentTimeMillis() / 1000;
		final String sql = "SELECT * FROM puzzle_extra_info " +
				"WHERE NOT was_seen AND available_date < " + nowSec;

		final List<ExtraPuzzle> list = new ArrayList<>();
		try (Cursor cursor = database.rawQuery(sql, null)) {
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					ExtraPuzzle puzzle = readFromCursor(cursor, null);
					list.add(puzzle);
					cursor.moveToNext();
				}
			}
		}
		return list;
	}

	/**
	 * Rows whose available_date (in seconds) has passed and that are not unlocked yet.
	 */
	/**
	 * The row with this id, read without a parent package; null when there is none.
	 */
	static ExtraPuzzle getById(SQLiteDatabase database, long id) {
		try (Cursor cursor = database.rawQuery("SELECT * FROM puzzle_extra_info WHERE id = ?", new String[]{String.valueOf(id)})) {
			if (cursor.moveToFirst()) {
				return readFromCursor(cursor, null);
			}
		}
		return null;
	}

	/**
	 * Uses the same time rule as getUnseenAvailable but filters on is_unlocked instead of
	 * was_seen, and passes the time as a bound argument.
	 */
	static List<ExtraPuzzle> getAvailableLocked(SQLiteDatabase database) {
		final long nowSec = System.currentTimeMillis() / 1000;
		final String sql = "SELECT * FROM puzzle_extra_info WHERE is_unlocked = 0 AND available_date < ?";

		final List<ExtraPuzzle> list = new ArrayList<>();
		try (Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(nowSec)})) {
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					list.add(readFromCursor(cursor, null));
					cursor.moveToNext();
				}
			}
		}
		return list;
	}

	/**
	 * No id is put, so SQLite assigns one on insert. unlocked_info always starts as an empty
	 * string and is_unlocked as 1 or 0; setUnlockedInfo later fills in both.
	 */
	private static ContentValues toContentValues(ExtraPuzzle puzzle, long packageIntId) {
		final ContentValues values = new ContentValues();
		values.put("id_package", packageIntId);
		values.put("full_url", puzzle.getFullUrl());
		values.put("opened_preview_url", puzzle.getOpenedPreviewUrl());
		values.put("image_url", puzzle.getImageUrl());
		values.put("position", puzzle.getPosition());
		values.put("available_date", puzzle.getAvailableDate());
		values.put("description", puzzle.getDescription());
		values.put("lock_mode", puzzle.getLockMode());
		values.put("image_code", puzzle.getImageCode());
		values.put("is_unlocked", puzzle.isUnlocked() ? 1 : 0);
		values.put("unlocked_info", "");
		values.put("puzzle_id", puzzle.getPuzzleId());
		values.put("was_seen", puzzle.wasSeen());
		return values;
	}

	private static ExtraPuzzle readFromCursor(Cursor cursor, @Nullable ContentPackage parent) {
		int id = cursor.getInt(cursor.getColumnIndex("id"));
		String packageStringId = cursor.getString(cursor.getColumnIndex("id_package"));
		String fullUrl = cursor.getString(cursor.getColumnIndex("full_url"));
		String openedPreviewUrl = cursor.getString(cursor.getColumnIndex("opened_preview_url"));
		String imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
		int position = cursor.getInt(cursor.getColumnIndex("position"));
		int availableDate = cursor.getInt(cursor.getColumnIndex("available_date"));
		String description = cursor.getString(cursor.getColumnIndex("description"));
		int lockMode = cursor.getInt(cursor.getColumnIndex("lock_mode"));
		String imageCode = cursor.getString(cursor.getColumnIndex("image_code"));
		// Only a stored 1 counts as true, for is_unlocked here and for was_seen below.
		boolean isUnlocked = cursor.getInt(cursor.getColumnIndex("is_unlocked")) == 1;
		String unlockedInfo = cursor.getString(cursor.getColumnIndex("unlocked_info"));
		int puzzleId = cursor.getInt(cursor.getColumnIndex("puzzle_id"));
		boolean puzzleWasSeen = cursor.getInt(cursor.getColumnIndex("was_seen")) == 1;

		// Gson returns null for the empty unlocked_info written at insert time, so a puzzle that
		// is not yet unlocked gets a null update object.
		PuzzleDataUpdate puzzleUpdateData = new Gson().fromJson(unlockedInfo, PuzzleDataUpdate.class);

		return new ExtraPuzzle(id, packageStringId, fullUrl, openedPreviewUrl, imageUrl, position, availableDate, description,
				lockMode, imageCode, isUnlocked, puzzleUpdateData, puzzleId, puzzleWasSeen, parent);
	}

	static List<ExtraPuzzle> getByPackage(SQLiteDatabase database, ContentPackage parent) {
		// Matches id_package against the parent's order, which is the value insertAll stores as
		// packageIntId.
		final String sql = "SELECT * FROM puzzle_extra_info WHERE id_package=" + parent.getOrder();

		final List<ExtraPuzzle> list = new ArrayList<>();
		try (Cursor cursor = database.rawQuery(sql, null)) {
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					ExtraPuzzle puzzle = readFromCursor(cursor, parent);
					list.add(puzzle);
					cursor.moveToNext();
				}
			}
		}
		return list;
	}

	static boolean hasPuzzle(SQLiteDatabase database, long puzzleId) {
		final String sql = "SELECT * FROM puzzle_extra_info WHERE puzzle_id=" + puzzleId;
		try (Cursor cursor = database.rawQuery(sql, null)) {
			// On a fresh cursor moveToNext moves to the first row, so this is true when any row
			// has the puzzle id.
			return cursor.moveToNext();
		}
	}

	/**
	 * Each insertOrThrow is a separate statement. If one throws, the rows before it stay written
	 * unless a transaction opened by the caller rolls them back.
	 */
	static void insertAll(SQLiteDatabase database, List<ExtraPuzzle> puzzles, long packageIntId) {
		for (ExtraPuzzle puzzle : puzzles) {
			database.insertOrThrow("puzzle_extra_info", null, toContentValues(puzzle, packageIntId));
		}
	}

	static void setUnlockedInfo(SQLiteDatabase database, long id, String jsonProfilePuzzleUpdate) {
		final ContentValues values = new ContentValues();
		values.put("unlocked_info", jsonProfilePuzzleUpdate);
		values.put("is_unlocked", 1);
		database.update("puzzle_extra_info", values, "id=" + id, null);
	}

	/**
	 * newPuzzleIds is paired with puzzles by position and must have at least as many entries as
	 * the list, or the index runs past its end.
	 */
	static void updatePuzzleIds(SQLiteDatabase database, List<ExtraPuzzle> puzzles, long[] newPuzzleIds) {
		int index = 0;
		for (ExtraPuzzle puzzle : puzzles) {
			final ContentValues values = new ContentValues();
			values.put("puzzle_id", newPuzzleIds[index++]);
			database.update("puzzle_extra_info", values, "id=" + puzzle.getId(), null);
		}
	}

}
