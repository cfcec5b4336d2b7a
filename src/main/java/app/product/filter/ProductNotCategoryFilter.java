/*
 * Builds a greenDAO where-condition for product queries that compares each product's category id
 * with the one fixed id given at construction.
 */
package app.product.filter;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Matches the products of one category.
 */
public class ProductNotCategoryFilter extends BaseProductFilter {

    private final long categoryId;

    public ProductNotCategoryFilter(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
        // A plain equality on the stored category id; the query builder passed in is not needed.
        return ProductDao.Properties.CategoryId.eq(categoryId);
    }
}
