/*
 * Maps community puzzles to and from rows of so_puzzle_info with raw SQLite calls. Every method is
 * static and takes the caller's open database. insert writes every field with replace, stamps
 * move_time with the current clock so that getAll lists the latest writes first, and marks the
 * puzzle as stored; delete removes the row by identifier and clears that mark. All reads go
 * through one row mapper, which rebuilds the puzzle, its author info and its stored flag, then
 * links it to the local puzzle through the package table.
 */
package sopuzzles;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoUserInfo;
import com.rentania.mpuzzle.database.PackageInfoDao;

import java.util.ArrayList;

import app.config2.ContentPackage;
import app.files.Puzzle;

/**
 * Static helpers over the so_puzzle_info table: community puzzles kept on the device, keyed by
 * their identifier and linked to the local puzzle row they were downloaded as.
 */
public class SoPuzzleDao {

	public static int count(SQLiteDatabase db) {
		// COUNT(*) always yields exactly one row, so moving to the first row cannot fail, and an
		// empty table gives 0.
		try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM so_puzzle_info", null)) {
			cursor.moveToFirst();
			return cursor.getInt(0);
		}
	}

	/**
	 * Replaces any row with the same identifier; returns the row id, or -1 when the write failed.
	 */
	public static long insert(SQLiteDatabase db, SoPuzzle puzzle) {
		ContentValues values = new ContentValues();
		long puzzleId = puzzle.getPuzzleId();
		// An id of 0 or below means there is no local puzzle. It is stored as NULL, so read skips
		// the link.
		if (puzzleId > 0) {
			values.put("id_puzzle_info", puzzleId);
		} else {
			values.putNull("id_puzzle_info");
		}
		ContentPackage pack = puzzle.getPackage();
		if (pack != null) {
			// The package's order is stored as its id, and read looks the package up again through
			// PackageInfoDao.getById.
			values.put("id_package_info", pack.getOrder());
		} else {
			values.putNull("id_package_info");
		}
		values.put("user_id", puzzle.getUserId());
		SoUserInfo user = puzzle.getUser();
		values.put("user", user != null ? user.getName() : null);
		values.put("puzzle_path", puzzle.getImageUrl());
		values.put("identifier", puzzle.getId());
		values.put("network", puzzle.getNetwork());
		values.put("title", puzzle.getTitle());
		values.put("liked", puzzle.isLiked() ? 1 : 0);
		values.put("likes_count", puzzle.getLikesCount());
		values.put("comments_count", puzzle.getCommentsCount());
		values.put("share_time", puzzle.getTime());
		// Set on every write, so inserting an existing puzzle again moves it to the top of getAll.
		values.put("move_time", System.currentTimeMillis());
		// Without a user, the userinfo columns are left out. Because replace deletes the old row,
		// those columns fall back to their defaults.
		if (user != null) {
			values.put("userinfo_country", user.getCountry());
			values.put("userinfo_name", user.getName());
			values.put("userinfo_platform", user.getPlatform());
		}
		values.put("masked_by_default", puzzle.isHideUnsolved() ? 1 : 0);
		long rowId = db.replace("so_puzzle_info", null, values);
		// The stored flag changes only when the write succeeds; a result of -1 leaves the puzzle
		// as it was.
		if (rowId != -1) {
			puzzle.setInDatabase(true);
		}
		return rowId;
	}

	public static void delete(SQLiteDatabase db, SoPuzzle puzzle) {
		// Deletes by identifier, so a missing row is not an error, and the flag is cleared either
		// way.
		db.delete("so_puzzle_info", "identifier = ?", new String[]{puzzle.getId()});
		puzzle.setInDatabase(false);
	}

	/**
	 * Null when no community puzzle has this identifier.
	 */
	public static SoPuzzle get(SQLiteDatabase db, String identifier) {
		try (Cursor cursor = db.rawQuery("SELECT * FROM so_puzzle_info WHERE identifier = ?", new String[]{identifier})) {
			if (cursor.moveToFirst()) {
				return read(db, cursor);
			}
		}
		return null;
	}

	/**
	 * Most recently stored first.
	 */
	public static ArrayList<SoPuzzle> getAll(SQLiteDatabase db) {
		ArrayList<SoPuzzle> list = new ArrayList<>();
		try (Cursor cursor = db.rawQuery("SELECT * FROM so_puzzle_info ORDER BY move_time DESC", null)) {
			if (cursor.moveToFirst()) {
				// Walks every row. An empty table gives an empty list, never null.
				while (!cursor.isAfterLast()) {
					list.add(read(db, cursor));
					cursor.moveToNext();
				}
			}
		}
		return list;
	}

	private static SoPuzzle read(SQLiteDatabase db, Cursor cursor) {
		SoPuzzle puzzle = new SoPuzzle();
		String identifier = cursor.getString(cursor.getColumnIndexOrThrow("identifier"));
		puzzle.setId(identifier);
		// The identifier fills both id fields of the rebuilt puzzle.
		puzzle.setIdentifier(identifier);
		puzzle.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("user_id")));
		puzzle.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("puzzle_path")));
		puzzle.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		puzzle.setLiked(cursor.getInt(cursor.getColumnIndexOrThrow("liked")) == 1);
		puzzle.setLikesCount(cursor.getInt(cursor.getColumnIndexOrThrow("likes_count")));
		puzzle.setCommentsCount(cursor.getInt(cursor.getColumnIndexOrThrow("comments_count")));
		int shareTime = cursor.getColumnIndexOrThrow("share_time");
		// A NULL share_time stays null instead of becoming 0, which is what getLong would return
		// for NULL.
		puzzle.setTime(cursor.isNull(shareTime) ? null : cursor.getLong(shareTime));
		String country = cursor.getString(cursor.getColumnIndexOrThrow("userinfo_country"));
		String name = cursor.getString(cursor.getColumnIndexOrThrow("userinfo_name"));
		String platform = cursor.getString(cursor.getColumnIndexOrThrow("userinfo_platform"));
		// A user is attached only when at least one userinfo column is set. Whether platform is
		// present decides which constructor is used.
		if (country != null || name != null || platform != null) {
			puzzle.setUser(platform != null ? new SoUserInfo(country, name, platform) : new SoUserInfo(country, name));
		}
		puzzle.setHideUnsolved(cursor.getInt(cursor.getColumnIndexOrThrow("masked_by_default")) == 1);
		puzzle.setInDatabase(true);

		// The local puzzle is looked up in the package it was stored with.
		int puzzleColumn = cursor.getColumnIndexOrThrow("id_puzzle_info");
		int packageColumn = cursor.getColumnIndexOrThrow("id_package_info");
		// Both ids must be present. If the package or its item is gone, the puzzle keeps no
		// package and no progress.
		if (!cursor.isNull(puzzleColumn) && !cursor.isNull(packageColumn)) {
			ContentPackage pack = PackageInfoDao.getById(db, cursor.getLong(packageColumn));
			if (pack != null) {
				Puzzle local = pack.findItem(cursor.getLong(puzzleColumn));
				if (local != null) {
					puzzle.setPackage(pack);
					puzzle.updateProgress(local);
				}
			}
		}
		return puzzle;
	}
}
