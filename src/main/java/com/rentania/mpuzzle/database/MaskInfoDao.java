/*
 * Stores mask records in the mask_info table and reads them back as PuzzleData. Queries pick masks
 * by whether they have a local file and, optionally, by a difficulty's grid size. New rows from
 * MasksResponse.MaskData start without a local path. Later, updateMask rewrites the whole row by
 * id, which moves a record into the downloaded set.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.api.model.legacy.MasksResponse;

import app.files.PuzzleData;
import difficulty.Difficulty;

import java.util.ArrayList;

public class MaskInfoDao {

    /**
     * Returns one PuzzleData per matching row, or an empty list when nothing matches. The
     * try-with-resources block closes the cursor even if a getter throws.
     */
    public static ArrayList<PuzzleData> queryMasks(SQLiteDatabase db, boolean isDownloaded, Difficulty difficulty) {
        ArrayList<PuzzleData> purchases = new ArrayList<>();
        String sql = buildMaskQuery(isDownloaded, difficulty);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    PuzzleData data = new PuzzleData();
                    // Columns are read by position, so this relies on SELECT * returning id,
                    // complexity, path, local_path, columns, rows and updated_at in that order.
                    Integer id = cursor.getInt(0);
                    String complexity = cursor.getString(1);
                    String path = cursor.getString(2);
                    String localPath = cursor.getString(3);
                    Integer columns = cursor.getInt(4);
                    Integer rows = cursor.getInt(5);
                    Long updatedAt = cursor.getLong(6);

                    data.setId(id);
                    data.setComplexity(complexity);
                    data.setPath(path);
                    data.setLocalPath(localPath);
                    data.setColumns(columns);
                    data.setRows(rows);
                    data.setUpdatedAt(updatedAt);
                    purchases.add(data);
                    cursor.moveToNext();
                }
            }
        }

        return purchases;
    }

    private static String buildMaskQuery(boolean isDownloaded, Difficulty difficulty) {
        String sql = "SELECT * FROM mask_info";
        if (isDownloaded) {
            // A NULL local_path also fails this test, because comparing NULL with <> gives NULL,
            // so only rows with a non-empty path count as downloaded.
            sql += " WHERE local_path <> ''";
        } else {
            // parenthesized so that the dimension filter below applies to both alternatives
            sql += " WHERE (local_path IS NULL OR local_path = '')";
        }
        if (difficulty != null){
            int[] maskDimensions = difficulty.getDimensions();
            // Dimensions are read as {columns, rows}; for example {6, 4} appends " AND columns = 6
            // AND rows = 4".
            String maskWhere = " AND columns = " + maskDimensions[0] + " AND rows = " + maskDimensions[1];
            sql += maskWhere;
        }
        return sql;
    }


    public static long insertMask(SQLiteDatabase db, MasksResponse.MaskData maskData){
        ContentValues values = new ContentValues();
        values .put("id", maskData.getId());
        values .put("complexity", maskData.getComplexity());
        values .put("path", maskData.getPath());
        // The empty path keeps a new mask in the not-downloaded query until updateMask stores a
        // real path.
        values .put("local_path", "");
        values.put("columns", maskData.getColumns());
        values .put("rows", maskData.getRows());
        values .put("updated_at", maskData.getUpdatedAt());
        // With CONFLICT_IGNORE, a row that breaks a table constraint is skipped and the stored row
        // stays as it was, so inserting a known mask again keeps its local path.
        return db.insertWithOnConflict("mask_info", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public static void insertMasks(SQLiteDatabase db, ArrayList<MasksResponse.MaskData> masks) {
        for (MasksResponse.MaskData maskData : masks) {
            insertMask(db, maskData);
        }
    }

    public static long updateMask(SQLiteDatabase db, PuzzleData item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("complexity", item.getComplexity());
        values.put("path", item.getPath());
        values.put("local_path", item.getLocalPath());
        values.put("columns", item.getColumns());
        values.put("rows", item.getRows());
        values.put("updated_at", item.getUpdatedAt());
        // Every column, id included, is overwritten in the row with the same id; the result is the
        // number of rows changed, 0 when that id is absent.
        return db.update("mask_info",
                values,
                "id=" + item.getId(),
                null);
    }
}
