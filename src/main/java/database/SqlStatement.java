/*
 * A compiled SQL statement with positional bindings; getNative returns the platform statement.
 */
package database;

public interface SqlStatement {
    void bindLong(final int index, final long value);

    void close();

    long executeInsert();

    void execute();

    void bindDouble(final int index, final double value);

    void bindString(final int index, final String value);

    void clearBindings();

    Object getNative();
}
