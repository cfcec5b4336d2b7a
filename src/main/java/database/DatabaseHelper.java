/*
 * Connects SQLiteOpenHelper's create, upgrade and open callbacks to the DbConnection abstraction.
 * Each callback wraps the raw SQLiteDatabase through wrapConnection and passes it to a schema
 * hook. openConnection does the same for the writable database. Subclasses must supply
 * onCreateSchema and onUpgradeSchema; onOpenConnection is optional.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;

    public DatabaseHelper(final Context context, final String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    public DbConnection openConnection() {
        // getWritableDatabase may create or upgrade the database first, running the callbacks
        // below before this returns.
        return wrapConnection(getWritableDatabase());
    }

    /**
     * Every callback and openConnection go through this method, so overriding it changes the
     * connection type everywhere; the default builds a new SqliteDbConnection on each call.
     */
    protected DbConnection wrapConnection(SQLiteDatabase database) {
        return new SqliteDbConnection(database);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The passed connection wraps the database that is being created, and schema statements
        // should be issued on it.
        onCreateSchema(wrapConnection(db));
    }

    public abstract void onCreateSchema(final DbConnection db);

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // SQLiteOpenHelper calls this only when the stored version is below the requested one; a
        // downgrade goes to onDowngrade, which is not overridden here.
        onUpgradeSchema(wrapConnection(db), oldVersion, newVersion);
    }

    public abstract void onUpgradeSchema(final DbConnection db, final int oldVersion, final int newVersion);

    @Override
    public void onOpen(SQLiteDatabase db) {
        onOpenConnection(wrapConnection(db));
    }

    public void onOpenConnection(final DbConnection db) {
        // Do nothing by default
    }
}
