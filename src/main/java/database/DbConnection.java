/*
 * Database operations the code uses instead of SQLiteDatabase directly; getNative exposes the
 * underlying object.
 */
package database;

import android.database.Cursor;
import android.database.SQLException;

public interface DbConnection {
    SqlStatement compileStatement(String sql);

    Cursor rawQuery(String sql, String[] selectionArgs);

    boolean isLockedByCurrentThread();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    void execSql(String sql) throws SQLException;

    Object getNative();
}
