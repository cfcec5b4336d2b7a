/*
 * A BaseProductFilter whose only condition is a greenDAO IN test on the product code column.
 */
package app.product.filter;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Matches the products whose code is among the given codes: its callers use it to pick out a
 * bundle's products, the favourites and the locally known products of a key list.
 */
public class ExcludedProductCodesFilter extends BaseProductFilter {

    private final Collection<String> codes;

    public ExcludedProductCodesFilter(Collection<String> codes) {
        // The codes are copied at construction, so later changes to the caller's collection don't
        // alter the condition.
        this.codes = new ArrayList<>(codes);
    }

    @Override
    public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
        // The condition ignores the query builder and uses the copied codes as its values.
        return ProductDao.Properties.Code.in(codes);
    }
}
