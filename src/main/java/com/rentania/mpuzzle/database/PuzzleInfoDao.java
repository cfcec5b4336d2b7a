/*
 * Reads and writes rows of the puzzle_info SQLite table through static methods that each take the
 * database from the caller, so the class holds no state of its own. savePuzzle writes the main row
 * first and then passes the resulting row id to the name, localized-text, progress and settings
 * DAOs for their rows. getPuzzlesByPackage reverses that path, rebuilding each Puzzle from its row
 * plus those dependent rows. Selection queries join package_info and puzzle_completeness to pick
 * one puzzle id, and return -1 when nothing matches.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.utils.EncodingUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.config2.ContentPackage;
import app.config2.PackageSource;
import app.files.LocalizedText;
import app.files.Puzzle;
import app.files.PuzzleRecord;
import difficulty.Difficulty;
import app.puzzle.query.PuzzleFilter;

public class PuzzleInfoDao {

    /**
     * Sets uri_image to NULL for one row, which also drops that puzzle from
     * getLastCompleteExternalPuzzleId, whose filter requires uri_image to be non-null.
     */
    public static void clearUriImage(SQLiteDatabase db, long puzzleInfoId) {
        ContentValues val = new ContentValues();
        val.putNull("uri_image");
        db.update("puzzle_info", val, "id=" + puzzleInfoId, null);
    }


    /**
     * Returns true when a row with this id existed and was removed, and false when no row matched.
     */
    public static boolean deletePuzzleInfo(SQLiteDatabase db, long puzzleInfoId) {
        int deletedRows = db.delete("puzzle_info", "id=" + puzzleInfoId, null);
        return deletedRows > 0;
    }

    /**
     * Reads the first column of the first row as an int. The result of moveToFirst is ignored, so
     * the query must return at least one row; the COUNT(1) query built by countPuzzles always
     * does.
     */
    private static int queryInt(SQLiteDatabase db, String sql) {
        int count;
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        return count;
    }

    /**
     * Returns the package id stored for the puzzle, or -1 when no puzzle_info row has this id.
     */
    public static long getPackageId(SQLiteDatabase db, long idPuzzleInfo) {
        long id = -1;
        String sql = "SELECT id_package_info" +
                " FROM puzzle_info" +
                " WHERE id=" + idPuzzleInfo;
        try (Cursor cursor = db.rawQuery(sql, null)) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst())
                    id = cursor.getLong(0);
            }
        }
        return id;
    }

    /**
     * Picks the puzzle with the latest last_complete_time among external, non-cloud-downloaded
     * packages whose puzzle still has a preview image and at least one completion flag set;
     * returns -1 when none qualify.
     */
    public static long getLastCompleteExternalPuzzleId(SQLiteDatabase db) {
        long puzzleId = -1;

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setStrict(true);

        String tables = "package_info INNER JOIN puzzle_info" +
                " ON package_info.id = puzzle_info.id_package_info" +
                " INNER JOIN puzzle_completeness" +
                " ON puzzle_info.id = puzzle_completeness.id_puzzle_info";
        qb.setTables(tables);

        String projection[] = new String[]{"puzzle_info.id"};

        // Builds an OR of every completion column, both the false and true variants for each
        // difficulty, tested against 1. With two difficulties this gives four terms: a = 1 OR b =
        // 1 OR c = 1 OR d = 1.
        StringBuilder completedSelection = new StringBuilder();
        for (int i = 0; i < Difficulty.values().length; ++i) {
            Difficulty d = Difficulty.values()[i];
            completedSelection
                    .append("puzzle_completeness").append(".").append(PuzzleCompletenessDao.getCompletenessColumn(d, false))
                    .append(" = ").append(" 1 ").append(" OR ")
                    .append("puzzle_completeness").append(".").append(PuzzleCompletenessDao.getCompletenessColumn(d, true))
                    .append(" = ").append(" 1 ");

            // The separator is added only between difficulties, so the expression never ends with
            // a dangling OR.
            if (i < Difficulty.values().length - 1)
                completedSelection.append(" OR ");
        }

        String selection = "package_info.type = '" + PackageSource.EXTERNAL
                + "' AND "
                + "package_info.is_cloud_downloaded =  0 "
                + " AND uri_image IS NOT "
                + " NULL "
                + " AND "
                + " (" + completedSelection.toString() + " )";

        // Descending order with a limit of 1 keeps only the most recently completed row.
        String sortOrder = "last_complete_time DESC ";
        String limit = "1";

        // The projection puzzle_info.id comes back as a column named id, which is why the lookup
        // below uses the bare name.
        try (Cursor cursor = qb.query(db, projection, selection, null, null, null, sortOrder, limit)) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst())
                    puzzleId = cursor.getLong(cursor.getColumnIndex("id"));
            }
        }
        return puzzleId;
    }


    /**
     * Matches id_package_info against packageInfo.getOrder(), the same value savePuzzle stores,
     * and orders rows by the folder-name column. Each row triggers several further queries
     * (settings, name, localized text, extra, progress), so cost grows with the package size.
     */
    public static ArrayList<Puzzle> getPuzzlesByPackage(SQLiteDatabase db, ContentPackage packageInfo) {
        String sql = "SELECT * FROM puzzle_info" +
                " WHERE id_package_info=" + (int) packageInfo.getOrder() +
                " ORDER BY id_puzzle_info";

        ArrayList<Puzzle> puzzles = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    long id = (int) cursor.getLong(cursor.getColumnIndex("id"));
                    String folderName = cursor.getString(cursor.getColumnIndex("id_puzzle_info"));
                    String uriIconStr = cursor.getString(cursor.getColumnIndex("uri_icon"));
                    Uri uriIcon = uriIconStr != null ? Uri.parse(uriIconStr) : null;
                    String uriImageStr = cursor.getString(cursor.getColumnIndex("uri_image"));
                    Uri uriImage = uriImageStr != null ? Uri.parse(uriImageStr) : null;

                    Puzzle puzzle = new Puzzle(folderName, uriIcon, uriImage, packageInfo);
                    // last_date holds epoch milliseconds; a row that savePuzzle wrote for a null
                    // date reads back as Date(0), not null.
                    puzzle.setDate(new Date(cursor.getLong(cursor.getColumnIndex("last_date"))));

                    puzzle.setMetadata(PuzzleContentSettingsStore.loadContentSettings(db, id));

                    long timestamp = cursor.getLong(cursor.getColumnIndex("time_viewed"));
                    puzzle.setTimestamp(timestamp);
                    puzzle.setPuzzleId(id);
                    LocalizedText name = PuzzleNameDao.getPuzzleName(db, id);
                    puzzle.setNameInfo(name);
                    puzzle.setBaseName(LocalizedTextDao.getLocalizedText(db, id));
                    puzzle.setExtra(PuzzleExtraDao.getByPuzzleId(db, packageInfo, id));

                    // is_subscribe is stored as an integer; any nonzero value reads as selected.
                    boolean isSelected = cursor.getInt(cursor.getColumnIndex("is_subscribe")) != 0;
                    puzzle.setSelected(isSelected);

                    int unlockType = cursor.getInt(cursor.getColumnIndex("unlock_type"));
                    puzzle.setVariant(unlockType);

                    PuzzleRecord puzzleProgressRecord = PuzzleCompletenessDao.getPuzzleRecord(db, id);
                    puzzle.setProgressRecord(puzzleProgressRecord);

                    puzzles.add(puzzle);
                    // Advancing here ends the loop once the cursor passes the last row; an empty
                    // result skips the loop because moveToFirst returns false.
                    cursor.moveToNext();
                }
            }
        }
        return puzzles;
    }

    /**
     * Starts from all package/puzzle join rows, and each non-null argument ANDs in one more
     * condition. A null or empty types array applies no type filter. Clause, Condition and
     * PuzzleFilter each supply their own SQL fragment through toSql.
     */
    public static int countPuzzles(SQLiteDatabase db, @Nullable Clause clause, @Nullable Condition condition, @Nullable PuzzleFilter filter, @Nullable PackageSource... types) {
        String sql = "SELECT COUNT(1) FROM package_info, puzzle_info" +
                " WHERE package_info.id=puzzle_info.id_package_info";

        if (types != null && types.length > 0) {
            // The IN list is built by EncodingUtils.join with a comma separator and double-quote
            // wrappers around each type.
            sql = "SELECT COUNT(1) FROM package_info, puzzle_info" +
                    " WHERE package_info.id=puzzle_info.id_package_info" +
                    " AND package_info.type IN " + "("
                    + EncodingUtils.join(
                    ",",
                    "\"",
                    "\"",
                    types
            )
                    + ") ";
        }

        if (clause != null)
            sql += " AND " + clause.toSql();

        if (condition != null)
            sql += " AND " + condition.toSql();

        if (filter != null)
            sql += " AND " + filter.toSql();

        return queryInt(db, sql);
    }

    /**
     * Returns a random puzzle that was never completed (last_complete_time 0), is not in a hidden
     * or tutorial package, and has partial progress on some difficulty; returns -1 when none
     * exists.
     */
    public static long getRandomUncompletedPuzzleId(SQLiteDatabase db){
        long puzzleId = -1;

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setStrict(true);

        String tables = "package_info INNER JOIN puzzle_info" +
                " ON package_info.id = puzzle_info.id_package_info" +
                " INNER JOIN puzzle_completeness" +
                " ON puzzle_info.id = puzzle_completeness.id_puzzle_info";
        qb.setTables(tables);

        String projection[] = new String[]{"puzzle_info.id"};

        // Puzzles started but not finished on any difficulty, in either mode
        StringBuilder notCompletedSelection = new StringBuilder();
        // Both bounds are strict, so a progress value equal to minProgress or to maxProgress does
        // not count as started-but-unfinished.
        for (int i = 0; i < Difficulty.values().length; ++i) {
            Difficulty d = Difficulty.values()[i];
            notCompletedSelection
                    .append(" (")
                        .append(" (")
                        .append("puzzle_completeness").append(".").append(PuzzleCompletenessDao.getProgressColumn(d, false))
                        .append(" > ").append(PuzzleRecord.minProgress).append(" AND ")
                        .append("puzzle_completeness").append(".").append(PuzzleCompletenessDao.getProgressColumn(d, false))
                        .append(" < ").append(PuzzleRecord.maxProgress).append(" )")
                    .append(" OR ")
                        .append(" (")
                        .append("puzzle_completeness").append(".").append(PuzzleCompletenessDao.getProgressColumn(d, true))
                        .append(" > ").append(PuzzleRecord.minProgress).append(" AND ")
                        .append("puzzle_completeness").append(".").append(PuzzleCompletenessDao.getProgressColumn(d, true))
                        .append(" < ").append(PuzzleRecord.maxProgress).append(" )")
                    .append(" )");

            if (i < Difficulty.values().length - 1)
                notCompletedSelection.append(" OR ");
        }

        String selection = "package_info.internal_hidden =  0 "
                + " AND puzzle_completeness.last_complete_time =  0"
                + " AND package_info.type != '" + PackageSource.TUTORIAL + "'"
                + " AND "
                + " (" + notCompletedSelection.toString() + " )";

        // Random ordering combined with a limit of 1 returns a single arbitrary qualifying row on
        // each call.
        String sortOrder = " RANDOM() ";
        String limit = " 1 ";

        try (Cursor cursor = qb.query(db, projection, selection, null, null, null, sortOrder, limit)) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst())
                    puzzleId = cursor.getLong(cursor.getColumnIndex("id"));
            }
        }
        return puzzleId;
    }

    /**
     * replaceOrThrow inserts a new row, or replaces an existing one when the puzzle already has an
     * id (not -1) that is put into the values. A new puzzle gets the id that SQLite assigns,
     * written back into the object. The dependent rows are saved only after this, keyed by that
     * id. A failed replace throws before any of them is written.
     */
    public static long savePuzzle(SQLiteDatabase db, Puzzle puzzle) {
        ContentValues val = new ContentValues();

        long idPackageInfo = puzzle.getSource().getOrder();
        if (puzzle.getPuzzleId() != -1)
            val.put("id", puzzle.getPuzzleId());

        val.put("id_puzzle_info", puzzle.getFolderName());
        val.put("id_package_info", idPackageInfo);
        Uri uriIcon = puzzle.getIconUri();
        val.put("uri_icon", uriIcon == null ? null : uriIcon.toString());
        Uri uriImage = puzzle.getPreviewUri();
        val.put("uri_image", uriImage == null ? null : uriImage.toString());
        // A null date is stored as 0, matching updateLastDate.
        val.put("last_date", puzzle.getDate() != null ? puzzle.getDate().getTime() : 0);
        val.put("time_viewed", puzzle.getTimestamp());
        val.put("is_subscribe", puzzle.isSelected());
        val.put("unlock_type", puzzle.getVariant());

        long puzzleInfoId = db.replaceOrThrow("puzzle_info", null, val);
        if (puzzle.getPuzzleId() == -1)
            puzzle.setPuzzleId(puzzleInfoId);

        PuzzleNameDao.savePuzzleName(db, puzzleInfoId, puzzle.getNameInfo());
        LocalizedTextDao.saveLocalizedText(db, puzzleInfoId, puzzle.getBaseNameInfo());

        // A missing record is created so every saved puzzle gets a completeness row. The id is set
        // even on an existing record, because a new puzzle's record may have been built before the
        // puzzle had an id.
        PuzzleRecord record = puzzle.getProgressRecord();
        if(record == null)
            record = new PuzzleRecord(puzzleInfoId);

        puzzle.setProgressRecord(record);
        record.setIdPuzzleInfo(puzzleInfoId);
        PuzzleCompletenessDao.savePuzzleRecord(db, puzzle.getProgressRecord());

        // Settings are written only when metadata is non-null.
        if (puzzle.getMetadata() != null)
            PuzzleContentSettingsStore.saveContentSettings(db, puzzleInfoId, puzzle.getMetadata());
        return puzzleInfoId;
    }

    /**
     * Saves puzzles one by one in list order and returns their ids in that same order. A null list
     * returns null, and an empty list returns an empty array. No transaction is opened here, so
     * callers that need all-or-nothing behaviour must wrap the call.
     */
    public static long[] savePuzzles(SQLiteDatabase db, List<Puzzle> puzzles) {
        if (puzzles == null)
            return null;

        long ids[] = new long[puzzles.size()];
        int index = 0;
        for (Puzzle puzzle : puzzles)
            ids[index++] = savePuzzle(db, puzzle);
        return ids;
    }

    /**
     * A null date is stored as 0, the same as in savePuzzle.
     */
    public static void updateLastDate(SQLiteDatabase db, long idPuzzleInfo, Date lastDate) {
        ContentValues val = new ContentValues();
        val.put("last_date", lastDate != null ? lastDate.getTime() : 0);
        db.update("puzzle_info", val, "id=" + idPuzzleInfo, null);
    }

    public static void updateTimeViewed(SQLiteDatabase db, long idPuzzleInfo, long timeViewed) {
        ContentValues val = new ContentValues();
        val.put("time_viewed", timeViewed);
        db.update("puzzle_info", val, "id=" + idPuzzleInfo, null);
    }

    /**
     * Targets one puzzle by package id and folder name, with the folder name passed as a bound
     * argument; the flag is written as 1 or 0.
     */
    public static void updateSubscribeForPuzzle(SQLiteDatabase db, long idPackageInfo, String idPuzzleInfo, boolean isSubscribe) {
        ContentValues values = new ContentValues();
        values.put("is_subscribe", isSubscribe ? 1 : 0);
        db.update("puzzle_info", values, "id_package_info=" + idPackageInfo
                + " AND id_puzzle_info=?", new String[]{String.valueOf(idPuzzleInfo)});
    }

    /**
     * Sets the flag on every puzzle of the package at once.
     */
    public static void updateSubscribeForPackage(SQLiteDatabase db, long idPackageInfo, boolean isSubscribe) {
        ContentValues values = new ContentValues();
        values.put("is_subscribe", isSubscribe);
        db.update("puzzle_info", values, "id_package_info=" + idPackageInfo, null);
    }

    /**
     * Writes the value that getPuzzlesByPackage reads back through setVariant.
     */
    public static void updateUnlockType(SQLiteDatabase db, long idPuzzleInfo, int unlockType) {
        ContentValues val = new ContentValues();
        val.put("unlock_type", unlockType);
        db.update("puzzle_info", val, "id=" + idPuzzleInfo, null);
    }

}
