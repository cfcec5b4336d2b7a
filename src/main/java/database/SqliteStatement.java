/*
 * Implements SqlStatement by forwarding each call to one SQLiteStatement, unchanged.
 */
package database;

import android.database.sqlite.SQLiteStatement;

public class SqliteStatement implements SqlStatement {
    private final SQLiteStatement statement;

    public SqliteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindLong(final int index, final long value) {
        // Parameter indexes are 1-based, following SQLite.
        statement.bindLong(index, value);
    }

    @Override
    public void close() {
        // Releases the compiled statement; it must not be used after this.
        statement.close();
    }

    @Override
    public long executeInsert() {
        // Returns the new row ID, or -1 if the insert failed.
        return statement.executeInsert();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public void bindDouble(final int index, final double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindString(final int index, final String value) {
        statement.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        // Clears all bound values, so the statement can be reused with new arguments.
        statement.clearBindings();
    }

    @Override
    public Object getNative() {
        return statement;
    }
}
