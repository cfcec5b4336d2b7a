/*
 * Product filter for lookup by primary key, turned into a greenDAO condition when the query is
 * built.
 */
package productfilter;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.product.filter.BaseProductFilter;

/**
 * Matches the one product with the given id.
 */
public class ProductIdFilter extends BaseProductFilter {

    private final long productId;

    public ProductIdFilter(long productId) {
        this.productId = productId;
    }

    @Override
    public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
        // Compares the Id column with the stored id, so at most one row matches.
        return ProductDao.Properties.Id.eq(productId);
    }
}
