/*
 * A QueryCondition for product bundle queries that compares the bundle's code column with a fixed
 * string; the query builder passed in is not used.
 */
package app.query;

import com.rentania.mpuzzle.android.entities.ProductBundleDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Matches the product bundle whose code equals the given one.
 */
public class ProductCodeCondition implements QueryCondition {

    private final String code;

    public ProductCodeCondition(String code) {
        this.code = code;
    }

    @Override
    public WhereCondition toWhere(QueryBuilder<?> queryBuilder) {
        return ProductBundleDao.Properties.Code.eq(code);
    }
}
