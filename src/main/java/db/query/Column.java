/*
 * Describes one query column by position, value type, name, nullability and alias, and builds
 * conditions on it. Each condition method pairs an SQL operator fragment ending in ? placeholders
 * with the values to bind, wrapped in a QueryCondition.ColumnCondition.
 */
package db.query;

import java.util.Collection;

import condition.QueryCondition;
import sql.SqlText;

public class Column {
    public final int columnIndex;
    public final Class<?> valueClass;
    public final String columnName;
    public final boolean nullable;
    public final String alias;

    public Column(int columnIndex, Class<?> valueClass, String columnName, boolean nullable, String alias) {
        this.columnIndex = columnIndex;
        this.valueClass = valueClass;
        this.columnName = columnName;
        this.nullable = nullable;
        this.alias = alias;
    }

    public QueryCondition eq(Object value) {return new QueryCondition.ColumnCondition(this, "=?", value);}
    public QueryCondition greaterOrEqual(Object value) {return new QueryCondition.ColumnCondition(this, ">=?", value);}
    public QueryCondition greaterThan(Object value) {return new QueryCondition.ColumnCondition(this, ">?", value);}
    /**
     * Converts the collection to an array so both forms share one builder.
     */
    public QueryCondition in(Collection<?> values) { return in(values.toArray()); }
    /**
     * The placeholder count follows the argument count: in(1, 2, 3) asks
     * SqlText.appendPlaceholders for three placeholders after " IN (", closes the parenthesis and
     * binds all three values.
     */
    public QueryCondition in(Object... values) { return new QueryCondition.ColumnCondition(this, SqlText.appendPlaceholders(new StringBuilder(" IN ("), values.length).append(')').toString(), values); }
    public QueryCondition notEqual(Object value) {return new QueryCondition.ColumnCondition(this, "<>?", value);}
    public QueryCondition notIn(Collection<?> values) { return notIn(values.toArray()); }
    public QueryCondition notIn(Object... values) { return new QueryCondition.ColumnCondition(this, SqlText.appendPlaceholders(new StringBuilder(" NOT IN ("), values.length).append(')').toString(), values); }
}
