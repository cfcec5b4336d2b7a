/*
 * Lets notification filters hold conditions that become greenDAO clauses only once a query builder
 * exists.
 */
package app.query;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * One condition on the stored notifications, turned into a greenDAO where-condition for the query
 * being built.
 */
public interface NotificationCondition {

    WhereCondition toWhere(QueryBuilder<?> queryBuilder);
}
