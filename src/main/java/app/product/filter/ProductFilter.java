/*
 * Callers combine filters through ProductFilters.and, which gathers every non-null condition and
 * calls each part's applyJoins on the same query builder.
 */
package app.product.filter;

import com.rentania.mpuzzle.android.entities.Product;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * A part of a product query: a WHERE condition (null for none) and any joins it needs on the
 * query builder.
 */
public interface ProductFilter {

    WhereCondition buildCondition(QueryBuilder<Product> queryBuilder);

    void applyJoins(QueryBuilder<Product> queryBuilder);
}
