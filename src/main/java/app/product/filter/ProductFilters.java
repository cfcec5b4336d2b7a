/*
 * Every filter here defers its work to buildCondition, so conditions that depend on purchase
 * states or downloaded packages are computed at query time, not when the filter is made. and() is
 * the combinator most others build on: it drops null conditions, folds the rest through allOf into
 * one greenDAO AND, and forwards applyJoins to each part in order.
 */
package app.product.filter;

import com.rentania.mpuzzle.android.constansts.ItemIdUtils;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductDao;
import com.rentania.mpuzzle.android.entities.PurchasedState;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.config2.PackageSource;
import app.di2.AppComponent;
import app.di2.AppComponentHolder;
import data.DataController;
import packtype.PackType;

/**
 * Ready-made product filters and the ways to combine them. The filters that look at what the user
 * owns read the stored purchase states through the given DataController when the query is built.
 */
public final class ProductFilters {

    private ProductFilters() {
    }

    /** No condition: every product. */
    public static ProductFilter all() {
        return new BaseProductFilter() {
            @Override
            public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
                // and() and allOf treat a null condition as no restriction.
                return null;
            }
        };
    }

    /** Every given filter must match; filters without a condition only add their joins. */
    public static ProductFilter and(final ProductFilter... filters) {
        // The varargs array is copied into a list, so the caller can change the array afterwards
        // without affecting the filter.
        final List<ProductFilter> parts = new ArrayList<>(Arrays.asList(filters));
        return new ProductFilter() {
            @Override
            public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
                List<WhereCondition> conditions = new ArrayList<>();
                for (ProductFilter filter : parts) {
                    WhereCondition condition = filter.buildCondition(queryBuilder);
                    if (condition != null) {
                        conditions.add(condition);
                    }
                }
                // For example, and(all(), hasCode()) collects one condition, which allOf returns
                // as it is instead of wrapping it.
                return allOf(queryBuilder, conditions);
            }

            @Override
            public void applyJoins(QueryBuilder<Product> queryBuilder) {
                // Joins are applied in the order the filters were given.
                for (ProductFilter filter : parts) {
                    filter.applyJoins(queryBuilder);
                }
            }
        };
    }

    /** Same as {@link #and}: both filters must match. */
    public static ProductFilter of(ProductFilter first, ProductFilter second) {
        return and(first, second);
    }

    /** Products the shop shows: visible and not hidden. */
    public static ProductFilter availableProducts() {
        return new BaseProductFilter() {
            @Override
            public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
                return queryBuilder.and(ProductDao.Properties.IsVisible.eq(true),
                        ProductDao.Properties.IsHidden.eq(false));
            }
        };
    }

    /**
     * The products whose packs are on the device (the downloaded, EXTERNAL packages) and that no
     * stored purchase state lists: the purchased tab shows them as downloaded, beside its lists of
     * the purchased, restored and subscribed products.
     */
    public static ProductFilter excludeExternal() {
        return new BaseProductFilter() {
            @Override
            public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
                // The component is fetched when the condition is built, so the package list and
                // the purchase states are read again on every query.
                AppComponent app = AppComponentHolder.getInstance().getAppComponent();
                // Package names from the repository are matched against product codes, and
                // ownedCodes reloads all purchase states from the database on each call.
                return queryBuilder.and(
                        ProductDao.Properties.Code.in(app.getPackagesRepository().getPackageNames(PackageSource.EXTERNAL)),
                        ProductDao.Properties.Code.notIn(ownedCodes(app.getDataController())));
            }
        };
    }

    /** Products that have a code. */
    public static ProductFilter hasCode() {
        return new BaseProductFilter() {
            @Override
            public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
                return ProductDao.Properties.Code.isNotNull();
            }
        };
    }

    public static ProductFilter inCategories(long[] categoryIds) {
        return new CategoryInFilter(categoryIds);
    }

    /** Products with the given number of pictures. */
    public static ProductFilter ofType(int pictureCount) {
        return new PictureCountFilter(pictureCount);
    }

    /** Products whose code is none of the given codes. */
    public static ProductFilter excludingCodes(final List<String> codes, DataController dataController) {
        // The codes are copied at creation, so later edits to the caller's list don't change which
        // codes are excluded.
        final List<String> excluded = new ArrayList<>(codes);
        return new BaseProductFilter() {
            @Override
            public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
                return ProductDao.Properties.Code.notIn(excluded);
            }
        };
    }

    /** The shop's free products and the ones the user owns, of those the shop shows. */
    public static ProductFilter freeOrOwned(final DataController dataController) {
        return and(availableProducts(), new BaseProductFilter() {
            @Override
            public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
                // Payment holds a pack type id, so comparing it with FREE's id picks the free
                // products; the owned codes are looked up when the query is built.
                return queryBuilder.or(ProductDao.Properties.Payment.eq(PackType.FREE.getId()),
                        ProductDao.Properties.Code.in(ownedCodes(dataController)));
            }
        });
    }

    /** The shop's paid packs outside the pack categories that the user does not own yet. */
    public static ProductFilter paidNotInCategories(final DataController dataController) {
        // There are four conditions: shown in the shop, PaidFilter, category not among
        // ItemIdUtils.getPackIds(), and notOwned. allOf passes the first two to queryBuilder.and
        // and the other two as the extra array.
        return and(availableProducts(), new PaidFilter(), new CategoryNotInFilter(ItemIdUtils.getPackIds()), notOwned(dataController));
    }

    /** Products that can still be bought: shown in the shop and not owned. */
    public static ProductFilter purchasable(final DataController dataController) {
        // There are two parts, so allOf passes them as the first and second conditions with an
        // empty extra array.
        return and(availableProducts(), notOwned(dataController));
    }

    /** Visible products and the ones the user owns, whether visible or not. */
    public static ProductFilter visibleOwnedOrExternal(final DataController dataController) {
        return new BaseProductFilter() {
            @Override
            public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
                // This is an OR, so an owned product passes even when IsVisible is false; IsHidden
                // is not checked here.
                return queryBuilder.or(ProductDao.Properties.IsVisible.eq(true),
                        ProductDao.Properties.Code.in(ownedCodes(dataController)));
            }
        };
    }

    /**
     * paidNotInCategories and purchasable share this; the owned codes are read when the condition
     * is built.
     */
    private static ProductFilter notOwned(final DataController dataController) {
        return new BaseProductFilter() {
            @Override
            public WhereCondition buildCondition(QueryBuilder<Product> queryBuilder) {
                return ProductDao.Properties.Code.notIn(ownedCodes(dataController));
            }
        };
    }

    /** Codes with a stored purchase state other than NONE. */
    private static Collection<String> ownedCodes(DataController dataController) {
        List<String> codes = new ArrayList<>();
        // Every stored purchase state is loaded, so each call costs a full table read.
        for (PurchasedState state : dataController.getDaoSession().getPurchasedStateDao().loadAll()) {
            // States with a null or NONE purchase state don't count as owned. If a code appears in
            // several states it is added each time, and IN and NOT IN give the same result either
            // way.
            if (state.getPurchaseState() != null && state.getPurchaseState() != PurchasedState.PurchaseState.NONE) {
                codes.add(state.getCode());
            }
        }
        return codes;
    }

    private static WhereCondition allOf(QueryBuilder<Product> queryBuilder, List<WhereCondition> conditions) {
        // No conditions means no restriction, which is returned as null in the same way as all().
        if (conditions.isEmpty()) {
            return null;
        }
        if (conditions.size() == 1) {
            return conditions.get(0);
        }
        // queryBuilder.and takes two conditions plus varargs, so any conditions beyond the second
        // go into the array. With exactly two, subList(2, 2) is empty and the array has length
        // zero; with three, the third is the only extra.
        WhereCondition[] more = conditions.subList(2, conditions.size()).toArray(new WhereCondition[0]);
        return queryBuilder.and(conditions.get(0), conditions.get(1), more);
    }
}
