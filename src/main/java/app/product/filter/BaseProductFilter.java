/*
 * Subclasses supply only buildCondition. The empty applyJoins leaves the query builder untouched,
 * so ProductFilters.and can call applyJoins on every part without any effect.
 */
package app.product.filter;

import com.rentania.mpuzzle.android.entities.Product;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * A filter made of a condition alone; it adds no joins.
 */
public abstract class BaseProductFilter implements ProductFilter {

    @Override
    public abstract WhereCondition buildCondition(QueryBuilder<Product> queryBuilder);

    @Override
    public void applyJoins(QueryBuilder<Product> queryBuilder) {
    }
}
