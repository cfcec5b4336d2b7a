/*
 * Implements DbConnection by forwarding each call to one SQLiteDatabase with no added logic.
 * compileStatement wraps each platform statement in a SqliteStatement, so callers only see the
 * SqlStatement interface.
 */
package database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SqliteDbConnection implements DbConnection {
    private final SQLiteDatabase database;

    public SqliteDbConnection(final SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void execSql(final String sql) throws SQLException {
        database.execSQL(sql);
    }

    @Override
    public Object getNative() {
        return database;
    }

    @Override
    public SqlStatement compileStatement(final String sql) {
        // Each call compiles and wraps a new statement; the caller owns it and should close it.
        return new SqliteStatement(database.compileStatement(sql));
    }

    @Override
    public Cursor rawQuery(final String sql, final String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public boolean isLockedByCurrentThread() {
        // Maps onto SQLiteDatabase.isDbLockedByCurrentThread.
        return database.isDbLockedByCurrentThread();
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        // In Android's pattern, if this is not called before endTransaction, the transaction is
        // rolled back.
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        // Should run in a finally block after beginTransaction, so that a thrown exception still
        // ends the transaction.
        database.endTransaction();
    }
}
