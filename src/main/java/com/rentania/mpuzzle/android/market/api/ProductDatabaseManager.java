/*
 * Persists the puzzle shop's catalog data in a local greenDAO SQLite database and answers queries
 * over it for the rest of the app. The constructor opens the database once and stores the session;
 * every read and write goes through that shared daoSession and first checks isDatabaseOpen,
 * returning an empty list, null, false or nothing when the database is closed. Save methods route
 * through applyEntityChanges, which can wipe a table before an insert-or-replace. Product reads go
 * through buildProductQuery and queryProducts, which apply a ProductFilter, limit and descending
 * order and then preload each product's relations. Some writes clear the session's entity caches
 * so later loads see fresh rows.
 */
package com.rentania.mpuzzle.android.market.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import data.DataController;
import app.files.Puzzle;
import app.level.LevelProduct;
import app.model.content.BannerEntry;
import app.model.CatalogEntity;
import app.model.content.PromoEntry;
import app.product.filter.ExcludedProductCodesFilter;
import app.product.filter.ProductFilter;
import app.product.filter.ProductFilters;
import app.product.filter.ProductNotCategoryFilter;
import app.product.filter.PurchaseStateFilter;
import app.query.NotificationCondition;
import app.query.NotificationConditions;
import app.query.NotificationFilter;
import app.query.ProductCodeCondition;
import app.query.QueryCondition;

import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.entities.CategoryDao;
import com.rentania.mpuzzle.android.entities.CategoryTypeDao;
import com.rentania.mpuzzle.android.entities.DbNotificationDao;
import com.rentania.mpuzzle.android.entities.LevelProductDao;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.ProductDao;
import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.entities.PromoItemData;
import com.rentania.mpuzzle.android.entities.PurchasedState;
import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException;
import com.rentania.utils.notifications.notification.NotificationFactory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import packtype.Category;
import packtype.CategoryType;
import packtype.ShopDaoMaster;
import packtype.DaoSession;
import packtype.Picture;
import packtype.PriceSchedule;
import packtype.PackInfo;

import server.time.ServerTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class ProductDatabaseManager implements DataController
{
	/**
	 * Shared by every query and save; set only by initDatabase.
	 */
	private DaoSession daoSession;
	/**
	 * Holds the ShopDaoMaster, not a helper; isDatabaseOpen reads its raw database to decide
	 * whether any call may touch the session.
	 */
	private ShopDaoMaster openHelper;
	private Context context;

	public ProductDatabaseManager(Context context)
	{
		this.context = context;
		// A static greenDAO switch, so SQL logging is turned off for every QueryBuilder in the
		// process, not just this instance's.
		QueryBuilder.LOG_SQL = false;
		//open database
		initDatabase();
	}

	// Codes of the price schedules active at the current server time
	private List<String> getActiveCategoryNames() {
		// A closed database yields no active codes, so callers that exclude these codes then
		// exclude nothing.
		if (!isDatabaseOpen()) return new ArrayList<>();
		
		List<PriceSchedule> list = daoSession.getPriceScheduleDao().loadAll();
		List<String> result = new ArrayList<>();
		for (PriceSchedule entry : list)
		{
			// Server time is read again for each schedule, so each entry is checked against the
			// clock at its own turn of the loop.
			if (entry != null && entry.isActiveAt(ServerTime.getServerTimeSeconds()))
			{
				result.add(entry.getCode());
			}
		}

		return result;
	}

	/**
	 * Builds, but does not run, a product query. A limit of zero or less adds no limit, so
	 * getProductsByQuery's -1 and getProductCodes' 0 both return every matching row; a null
	 * orderBy leaves the order to the database.
	 */
	private QueryBuilder<Product> buildProductQuery(ProductFilter filter, int limit, Property orderBy) {
		QueryBuilder<Product> qb = daoSession.getProductDao().queryBuilder();

		if (filter != null) {
			// A filter may give no where condition yet still need joins, so applyJoins runs
			// whether or not a condition was added.
			WhereCondition condition = filter.buildCondition(qb);
			if (condition != null) {
				qb = qb.where(condition);
			}
			filter.applyJoins(qb);
		}

		if (limit > 0) {
			qb.limit(limit);
		}

		if (orderBy != null) {
			qb.orderDesc(orderBy);
		}

		return qb;
	}

	private boolean isPurchasable(PurchasedState pi)
	{
		// True for any state other than PURCHASED, and also for coin products even when purchased.
		// Example: a PURCHASED non-coin item gives false, so saveProductItems skips it and
		// deleteProductItem leaves it in place.
		return pi.getPurchaseState() != PurchasedState.PurchaseState.PURCHASED || ProductIds.isCoinProductId(pi.getCode());
	}

	private void loadProductByCode(String productCode, SingleEmitter<Product> observable) throws Exception {
		// getProductByCode returns null both for an unknown code and for a closed database, so
		// both cases reach the subscriber as ProductNotFoundException.
		Product product = getProductByCode(productCode);
		if (product != null) {
			observable.onSuccess(product);
		} else {
			observable.onError(new ProductNotFoundException(productCode));
		}
	}

	private void prepareProduct(Product product) {
		// Loads the product's lazy relations.
		product.getPurchasedState();
		product.getPriceText();
		product.getPriceSchedule();
		product.getCategory();
		product.getPictures();
	}

	private void prepareProducts(List<Product> products) {
		for (Product product : products) {
			prepareProduct(product);
		}
	}

	/**
	 * Both the open check and the session check return early, so nothing is deleted or written
	 * while the database is closed.
	 */
	private void applyEntityChanges(AbstractDao dao, List<?> list, boolean clearBefore) {
		if (daoSession == null || !isDatabaseOpen()) {
			return;
		}

		if (clearBefore) {
			// deleteAll runs even when the list is null or empty, so a clearing call with no rows
			// leaves the table empty; without clearing, rows whose keys are absent from the list
			// stay and matching keys are replaced.
			dao.deleteAll();
		}

		if (list != null && !list.isEmpty()) {
			dao.insertOrReplaceInTx(list);
		}
	}

	@Override
	public void saveLevels(List<LevelProduct> list, boolean needDropOld)
	{
		// A null list returns before applyEntityChanges, so a null never wipes the table even when
		// needDropOld is true.
		if (!isDatabaseOpen() || list == null) return;
		applyEntityChanges(daoSession.getLevelProductDao(), list, needDropOld);
	}

	@Override
	public List<LevelProduct> getLevelProductsByCodes(List<String> codes) {
		if (!isDatabaseOpen()) return new ArrayList<>();
		// Returns every level product whose code appears in codes; the order is whatever the
		// database returns.
		return daoSession.getLevelProductDao()
				.queryBuilder()
				.where(LevelProductDao.Properties.Code.in(codes))
				.list();
	}

	@Override
	@Nullable
	public LevelProduct getLevelProductByLevel(int level)
	{
		if (!isDatabaseOpen()) return null;

		// With several rows at the same level, which one is first is not fixed by any ordering
		// here.
		List<LevelProduct> list = daoSession.getLevelProductDao()
				.queryBuilder()
				.where(LevelProductDao.Properties.Level.eq(level))
				.limit(1)
				.list();

		if (!list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	@Override
	@Nullable
	public LevelProduct getNearestLevelProduct(int level)
	{
		if (!isDatabaseOpen()) return null;

		QueryBuilder<LevelProduct> qb = daoSession.getLevelProductDao().queryBuilder();
		Property levelProperty = LevelProductDao.Properties.Level;
		// Takes the first row whose level satisfies the ge(level) comparison, ordered by level
		// through orderAsc, so the closest matching level is chosen.
		List<LevelProduct> list = qb.where(levelProperty.ge(level))
				.orderAsc(levelProperty)
				.limit(1)
				.list();

		// Example: stored levels 5, 10 and 15 with level 7 give the row for 10; level 20 gives
		// null.
		if (!list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public boolean hasNotification(NotificationFilter filter)
	{
		if (!isDatabaseOpen()) return false;

		NotificationCondition condition = NotificationConditions.of(filter);
		QueryBuilder<PromoItemData> builder = daoSession.getDbNotificationDao().queryBuilder();
		builder.where(condition.toWhere(builder));

		// limit(1) means at most one row is loaded just to test for existence.
		return !builder.limit(1).list().isEmpty();
	}

	@Override
	@Nullable
	public PromoItem getNotification(NotificationFilter filter)
	{
		if (!isDatabaseOpen()) return null;

		QueryBuilder<PromoItemData> qb = daoSession.getDbNotificationDao().queryBuilder();
		WhereCondition condition = NotificationConditions.of(filter).toWhere(qb);

		// Ordering by CreateTimestamp descending with limit(1) picks the newest matching
		// notification, so unique() sees at most one row.
		PromoItemData data = qb.where(condition)
				.orderDesc(DbNotificationDao.Properties.CreateTimestamp)
				.limit(1)
				.unique();

		return data == null ? null : NotificationFactory.convert(data.toPromoItem());
	}

	@Override
	public void deleteNotification(PromoItem item)
	{
		if (!isDatabaseOpen() || item == null) return;

		PromoItemData data = PromoItemData.fromPromoItem(item);
		// The item is converted to a fresh PromoItemData and deleted through it, so the row
		// removed is the one matching that converted entity's key.
		daoSession.getDbNotificationDao().delete(data);
	}

	@Override
	public void saveNotification(PromoItem item)
	{
		if (!isDatabaseOpen() || item == null) return;

		PromoItemData data = PromoItemData.fromPromoItem(item);
		// A single item is wrapped in an array so the same insert-or-replace path as the bulk save
		// is used.
		daoSession.getDbNotificationDao().insertOrReplaceInTx(new PromoItemData[]{data});
	}

	@Override
	public void saveNotifications(List<PromoItem> list)
	{
		if (!isDatabaseOpen() || list == null || daoSession == null) return;

		List<PromoItemData> dataList = new ArrayList<>();
		for (PromoItem item : list)
		{
			dataList.add(PromoItemData.fromPromoItem(item));
		}
		// Passing false never clears the table, so existing notifications not in the list are
		// kept.
		applyEntityChanges(daoSession.getDbNotificationDao(), dataList, false);
	}

	@Override
	public void saveNotificationEntries(List<PromoEntry> list, boolean needDropOld)
	{
		if (!isDatabaseOpen() || list == null) return;
		applyEntityChanges(daoSession.getPromoEntryDao(), list, needDropOld);
	}

	@Override
	public void saveCategoryTypeMap(Map<String, String> typeMap, boolean needDropOld)
	{
		if (!isDatabaseOpen() || typeMap == null) return;

		// Each map entry becomes one CategoryType built from its key and value; map iteration
		// order sets the insert order only.
		List<CategoryType> list = new ArrayList<>();
		for (String key : typeMap.keySet())
		{
			String value = typeMap.get(key);
			list.add(new CategoryType(key, value));
		}

		applyEntityChanges(daoSession.getCategoryTypeDao(), list, needDropOld);
	}

	@Override
	public void saveCategoryTypes(List<Picture> list)
	{
		if (!isDatabaseOpen() || list == null) return;
		applyEntityChanges(daoSession.getPictureDao(), list, false);
	}

	@Override
	public void saveLevelProducts(List<PriceSchedule> list)
	{
		if (!isDatabaseOpen() || list == null) return;
		// true always empties the PriceSchedule table first, so the list fully replaces the stored
		// schedules; clearing the session caches afterwards keeps entities cached earlier in the
		// session from being reused after the replace.
		applyEntityChanges(daoSession.getPriceScheduleDao(), list, true);
		daoSession.clearDaoCaches();
	}

	@Override
	public String getCategoryTypeValue(String name)
	{
		if (!isDatabaseOpen()) return "";

		// Finds the row whose Name equals name and returns that row's key, the reverse direction
		// of the lookup by name.
		CategoryType type = daoSession.getCategoryTypeDao().queryBuilder().where(
				CategoryTypeDao.Properties.Name.eq(name)
		).unique();

		return type.getKey();
	}

	@Override
	public void saveCategories(List<Category> list)
	{
		if (!isDatabaseOpen() || list == null) return;
		// Categories are always fully replaced, unlike most other saves, which take a needDropOld
		// flag.
		applyEntityChanges(daoSession.getCategoryDao(), list, true);
	}

	public List<ProductBundle> queryProductLinks(QueryCondition queryCondition) {
		if (!isDatabaseOpen()) return new ArrayList<>();
		QueryBuilder<ProductBundle> qb = daoSession.getProductBundleDao().queryBuilder();
		// A null condition applies no where clause, so every link row is returned.
		if (queryCondition != null)
			qb = qb.where(queryCondition.toWhere(qb));
		return qb.list();
	}

	@Nullable
	public Category getCategoryById(long id)
	{
		if (!isDatabaseOpen()) return null;

		return daoSession.getCategoryDao()
				.queryBuilder()
				.where(CategoryDao.Properties.Id.eq(id))
				.unique();
	}

	@Nullable
	@Override
	public Category getCategoryWithProducts(long id, ProductFilter filter)
	{
		// A missing or unreadable category returns null without querying products.
		Category category = getCategoryById(id);
		if (category != null) {
			category.setProducts(getProductsByFilter(id, filter));
		}
		return category;
	}

	@Override
	public List<Category> getOrderedCategories()
	{
		if (!isDatabaseOpen()) return new ArrayList<>();

		// Ordered by Weight through orderDesc.
		return daoSession.getCategoryDao()
				.queryBuilder()
				.orderDesc(CategoryDao.Properties.Weight)
				.list();
	}

	@Nullable
	@Override
	public Product getProductByCode(@NonNull String code)
	{
		if (!isDatabaseOpen()) return null;

		// Relations are preloaded only when a product is found; getProductById below returns its
		// entity without this preloading.
		Product product = daoSession.getProductDao()
				.queryBuilder()
				.where(ProductDao.Properties.Code.eq(code))
				.unique();

		if (product != null) {
			prepareProduct(product);
		}

		return product;
	}

	@Override
	public Product getProductById(long id)
	{
		if (!isDatabaseOpen()) return null;

		return daoSession.getProductDao()
				.queryBuilder()
				.where(ProductDao.Properties.Id.eq(id))
				.unique();
	}

	@Override
	public List<Product> getProductsByFilter(long categoryId, ProductFilter filter)
	{
		// The category filter is always applied and is combined with the caller's filter through
		// ProductFilters.and when one is given.
		ProductFilter byCategory = new ProductNotCategoryFilter(categoryId);
		return getProductsByQuery(filter != null ? ProductFilters.and(filter, byCategory) : byCategory);
	}

	@Override
	public List<Product> getProductsLimited(ProductFilter filter, int count)
	{
		// Results are ordered by Weight descending and capped at count rows when count is
		// positive.
		return queryProducts(filter, count, ProductDao.Properties.Weight);
	}

	@Override
	public List<Product> getProductsByQuery(ProductFilter filter)
	{
		return queryProducts(filter, -1, ProductDao.Properties.Weight);
	}

	public List<Product> queryProducts(ProductFilter filter, int limit, Property order) {
		if (!isDatabaseOpen()) return new ArrayList<>();

		QueryBuilder<Product> qb = buildProductQuery(filter, limit, order);

		List<Product> result = qb.list();

		// Each returned product has its relations touched here, so callers receive them already
		// loaded.
		prepareProducts(result);

		return result;
	}

	@Override
	public List<Product> getProductsOfEntity(ProductBundle productBundle) {
		if (!isDatabaseOpen() || productBundle == null) {
			// Collections.emptyList() is immutable, unlike the ArrayList returned elsewhere, so
			// callers cannot add to this result.
			return Collections.emptyList();
		}
		// The bundle's product list becomes an ExcludedProductCodesFilter, and the rows are
		// ordered by Weight with no limit.
		return getProductsByQuery(new ExcludedProductCodesFilter(productBundle.getProducts()));
	}

	@Override
	public List<String> getProductCodes(List<String> exceptProducts)
	{
		List<String> result = new ArrayList<>();
		if (!isDatabaseOpen()) return result;

		// Limit 0 and a null order mean every matching product, in database order; only codes are
		// collected, and relations are not preloaded.
		QueryBuilder<Product> qb = buildProductQuery(ProductFilters.excludingCodes(exceptProducts, this), 0, null);

		for(Product product : qb.list())
		{
			result.add(product.getCode());
		}
		return result;
	}

	@Override
	public List<Product> getRecentProducts()
	{
		// Capped at 30 rows, ordered by AddedTime through orderDesc.
		return queryProducts(
				ProductFilters.purchasable(this),
				30,
				ProductDao.Properties.AddedTime);
	}

	@Override
	public List<Product> getRecommendedProducts()
	{
		if (!isDatabaseOpen())
			return new ArrayList<>();

		// Two filters are combined: the codes of schedules active now, and the filter built by
		// visibleOwnedOrExternal.
		final ProductFilter queryFilter = ProductFilters.visibleOwnedOrExternal(this);
		final List<String> usedCategoryCodes = getActiveCategoryNames();

		return getProductsByQuery(ProductFilters.and(
				new ExcludedProductCodesFilter(usedCategoryCodes),
				queryFilter));
	}

	@Override
	public List<Product> getNewProducts()
	{
		if (!isDatabaseOpen()) return null;

		// Rows with CategoryId 19 come newest first; the restored() filter adds only its joins
		// here, not a where condition.
		QueryBuilder<Product> qb = daoSession.getProductDao().queryBuilder()
				.where(ProductDao.Properties.CategoryId.eq(19))
				.orderDesc(ProductDao.Properties.AddedTime);
		PurchaseStateFilter.restored().applyJoins(qb);

		return qb.list();
	}

	@Override
	public Product getFirstNewProduct()
	{
		if (!isDatabaseOpen()) return null;

		// Same category and order as getNewProducts but without the restored() joins; the whole
		// list is loaded and only its first element is kept.
		List<Product> products = daoSession.getProductDao()
				.queryBuilder()
				.where(ProductDao.Properties.CategoryId.eq(19))
				.orderDesc(ProductDao.Properties.AddedTime)
				.list();

		return !products.isEmpty() ? products.get(0) : null;
	}

    @Override
    public List<Product> getFreeProducts()
    {
        if (!isDatabaseOpen()) return new ArrayList<>();
        // Same category as getNewProducts but ordered by AddedTime ascending, so the oldest
        // product comes first.
        List<Product> result = daoSession.getProductDao()
                .queryBuilder()
                .where(ProductDao.Properties.CategoryId.eq(19))
                .orderAsc(ProductDao.Properties.AddedTime)
                .list();
        return result;
    }

	@Override
	public Product getProductForUser(Puzzle puzzleInfo)
	{
		// Limit 1 with Weight descending returns the single highest-weighted product allowed by
		// the filter built from the puzzle source's codes, or null when none match.
		List<Product> products = getProductsLimited(new ExcludedProductCodesFilter(puzzleInfo.getSource().getCodes()),1);
		Product product = !products.isEmpty() ? products.get(0) : null;
		return product;
	}

	@Override
	public List<BannerEntry> getAllProductTypes()
	{
		if (!isDatabaseOpen()) return new ArrayList<>();

		return daoSession.getBannerEntryDao()
				.queryBuilder()
				.list();
	}

	@Override
	public List<PromoEntry> getAllCategoryProducts()
	{
		if (!isDatabaseOpen()) return new ArrayList<>();

		return daoSession.getPromoEntryDao()
				.queryBuilder()
				.list();
	}

	@Override
	public List<CatalogEntity> getAllCategories()
	{
		if (!isDatabaseOpen()) return new ArrayList<>();

		return daoSession.getCatalogEntityDao()
				.queryBuilder()
				.list();
	}

	@Override
	public ProductBundle getCategoryByName(String code)
	{
		if (!isDatabaseOpen()) return null;

		// Only the first matching link is used when several share the code.
		List<ProductBundle> list = queryProductLinks(new ProductCodeCondition(code));

		if (list.isEmpty()) return null;

		ProductBundle result = list.get(0);
		// Reading price and purchased state loads those relations before the bundle is handed
		// back.
		result.getPrice();
		result.getPurchasedState();
		return result;
	}

	@Override
	public List<ProductBundle> getAllUsers()
	{
		if (!isDatabaseOpen()) return new ArrayList<>();

		return daoSession.getProductBundleDao()
				.queryBuilder()
				.list();
	}

	@Override
	public List<PromoItem> getNotifications(NotificationFilter filter, int limitCount)
	{
		if (!isDatabaseOpen()) return new ArrayList<>();

		NotificationCondition condition = NotificationConditions.of(filter);
		QueryBuilder<PromoItemData> builder = daoSession.getDbNotificationDao().queryBuilder();

		// limitCount is passed straight to limit, and results are newest first by CreateTimestamp
		// before conversion through NotificationFactory.
		List<PromoItemData> array = builder.where(condition.toWhere(builder))
				.orderDesc(DbNotificationDao.Properties.CreateTimestamp)
				.limit(limitCount)
				.list();

		List<PromoItem> list = new ArrayList<>();
		for (PromoItemData entry : array)
		{
			list.add(entry.toPromoItem());
		}

		return NotificationFactory.convertAll(list);
	}

	public void initDatabase()
	{
		// Opens or creates the database named "market" and takes a writable handle; the master and
		// session built from it replace any earlier ones held in the fields.
		ShopDaoMaster.ShopDevOpenHelper helper = new ShopDaoMaster.ShopDevOpenHelper(context, "market", null);
		Database db = helper.getWritableDb();
		openHelper = new ShopDaoMaster(db);
		daoSession = openHelper.newSession();
	}

	public boolean isDatabaseOpen()
	{
		// The cast assumes the greenDAO Database wraps Android's SQLiteDatabase; a missing master
		// reports closed without touching the database.
		return openHelper != null && ((SQLiteDatabase) openHelper.getDatabase().getRawDatabase()).isOpen();
	}

	@Override
	public DaoSession getDaoSession()
	{
		return daoSession;
	}

	@Override
	public void saveProduct(Product product)
	{
		if (!isDatabaseOpen()) return;
		if (product != null)
		{
			// A null product is ignored; otherwise it is inserted or replaced by key in its own
			// transaction.
			daoSession.getProductDao().insertOrReplaceInTx(new Product[]{product});
		}
	}

	@Override
	public void saveProducts(List<Product> entities, boolean needDropOld)
	{
		if (!isDatabaseOpen()) return;
		if (entities != null)
		{
			applyEntityChanges(daoSession.getProductDao(), entities, needDropOld);
		}
	}

	@Override
	public void deleteProductItem(PurchasedState productItem)
	{
		if (!isDatabaseOpen()) return;
		// Only states that isPurchasable accepts are deleted, so a PURCHASED non-coin state stays
		// stored.
		if(!isPurchasable(productItem))
		{
			return;
		}
		daoSession.getPurchasedStateDao().delete(productItem);
		// Clearing the caches makes later reads of purchase state go back to the database instead
		// of reusing cached entities.
		daoSession.clearDaoCaches();
	}

	@Override
	public void saveProductItems(List<PurchasedState> items)
	{
		// A list in which nothing is purchasable still calls insertOrReplaceInTx with an empty list.
		if (!isDatabaseOpen() || items == null || items.isEmpty()) return;
		// Only purchasable states are stored, so a purchased non-coin state in the input never
		// overwrites the stored row.
		List<PurchasedState> itemsForStore = new ArrayList<>();
		for(PurchasedState item : items)
		{
			if(isPurchasable(item))
			{
				itemsForStore.add(item);
			}
		}
		daoSession.getPurchasedStateDao().insertOrReplaceInTx(itemsForStore);
		daoSession.clearDaoCaches();
	}

	@Override
	public void saveProductTypes(List<BannerEntry> types, boolean needDropOld)
	{
		if (!isDatabaseOpen() || types == null) return;
		applyEntityChanges(daoSession.getBannerEntryDao(), types, needDropOld);
	}

	@Override
	public void saveCategoryProducts(List<CatalogEntity> entities, boolean needDropOld)
	{
		if (!isDatabaseOpen() || entities == null) return;
		applyEntityChanges(daoSession.getCatalogEntityDao(), entities, needDropOld);
	}

	@Override
	public void saveCategoryProductLinks(List<ProductBundle> productLinks, boolean needDropOld)
	{
		if (!isDatabaseOpen() || productLinks == null) return;
		applyEntityChanges(daoSession.getProductBundleDao(), productLinks, needDropOld);
	}

	@Override
	public void saveUsers(List<PackInfo> users)
	{
		if (!isDatabaseOpen()) return;

		// The list is written to the ShopPrice table by insert-or-replace, and the caches are
		// cleared so later reads come from the database.
		daoSession.getShopPriceDao().insertOrReplaceInTx(users);
		daoSession.clearDaoCaches();
	}

	@Override
	public void setProductFlag(Product product, boolean visible)
	{
		if (!isDatabaseOpen() || product == null) return;
		product.setVisible(visible);
		// The visibility change is written back with the entity's own update(), not through a DAO
		// call here.
		product.update();
	}

	@Override
	public Single<Product> observeProduct(final String productCode)
	{
		// Single.create defers the lookup until subscription, so each subscriber runs its own
		// query against the current database state.
		return Single.create(observable -> loadProductByCode(productCode, observable));
	}
}
