/*
 * Restricts product queries by purchase state through a join instead of a where-condition. The
 * filter adds no condition of its own; the narrowing happens when applyJoins links each product to
 * its purchase-state row by code. The three static helpers give ready filters for the restored,
 * subscribed and purchased states.
 */
package app.product.filter;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;
import com.rentania.mpuzzle.android.entities.PurchasedState;
import com.rentania.mpuzzle.android.entities.PurchasedStateDao;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps the products whose stored purchase state is the given one, by joining the purchase
 * states on the product code. The state is stored as its ordinal.
 */
public class PurchaseStateFilter implements ProductFilter {

    private final PurchasedState.PurchaseState state;

    public PurchaseStateFilter(PurchasedState.PurchaseState state) {
        this.state = state;
    }

    public static PurchaseStateFilter restored() {
        return new PurchaseStateFilter(PurchasedState.PurchaseState.RESTORED);
    }

    public static PurchaseStateFilter subscribed() {
        return new PurchaseStateFilter(PurchasedState.PurchaseState.SUBSCRIBED);
    }

    public static PurchaseStateFilter purchased() {
        return new PurchaseStateFilter(PurchasedState.PurchaseState.PURCHASED);
    }

    @Override
    public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
        // Returns no condition; all filtering comes from the join set up in applyJoins.
        return null;
    }

    @Override
    public void applyJoins(QueryBuilder<Product> queryBuilder) {
        Join<Product, PurchasedState> join = queryBuilder.join(ProductDao.Properties.Code, PurchasedState.class,
                PurchasedStateDao.Properties.Code);
        // Because the comparison uses ordinals, reordering the PurchaseState constants changes
        // which stored rows match.
        join.where(PurchasedStateDao.Properties.PurchaseState.eq(state.ordinal()));
    }
}
