/*
 * Defers building a shop-query clause until a greenDAO query builder is available.
 */
package app.query;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * One condition on stored shop entities, turned into a greenDAO where-condition for the query
 * being built.
 */
public interface QueryCondition {

    WhereCondition toWhere(QueryBuilder<?> queryBuilder);
}
