/*
 * Declares the catalog's storage operations once as abstract methods and layers thin default
 * aliases over them. An implementation writes only the abstract set, and every alias follows it.
 * The aliases add no logic except in three places: getAllProducts passes a null filter, getPacks
 * replaces a null list with an empty one, and savePurchasedState wraps one state in a list. Bulk
 * store methods carry their needDropOld flag through unchanged, and nullable lookups stay nullable
 * through their aliases.
 */
package data;

import androidx.annotation.Nullable;

import app.files.Puzzle;
import app.level.LevelProduct;
import app.model.CatalogEntity;
import app.model.content.BannerEntry;
import app.model.content.PromoEntry;
import app.product.filter.ProductFilter;
import app.query.NotificationFilter;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.PromoItem;
import com.rentania.mpuzzle.android.entities.PurchasedState;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import packtype.Category;
import packtype.DaoSession;
import packtype.PackInfo;
import packtype.Picture;
import packtype.PriceSchedule;

/**
 * The local product catalog: products, categories, bundles, prices, purchase states, level
 * products, featured entries and stored notifications (ProductDatabaseManager keeps them in the
 * "market" database).
 *
 * The callers across the app reach the same operations under a second set of names; those are the
 * default methods below, each passing straight to the operation it names.
 */
public interface DataController {

	/**
	 * storeLevelProducts forwards here with the same needDropOld flag.
	 */
	void saveLevels(List<LevelProduct> list, boolean needDropOld);

	List<LevelProduct> getLevelProductsByCodes(List<String> codes);

	/**
	 * May return null, and getLevelProduct hands that null straight to its callers.
	 */
	@Nullable
	LevelProduct getLevelProductByLevel(int level);

	/**
	 * getNextLevelUpProduct is an alias for this lookup, so both give the same result for a level.
	 */
	@Nullable
	LevelProduct getNearestLevelProduct(int level);

	/**
	 * These notification methods and getNotifications below back the hasAny, querySingle, query,
	 * insertOrUpdate, delete and replaceAll aliases one to one.
	 */
	boolean hasNotification(NotificationFilter filter);

	@Nullable
	PromoItem getNotification(NotificationFilter filter);

	void deleteNotification(PromoItem item);

	void saveNotification(PromoItem item);

	void saveNotifications(List<PromoItem> list);

	/**
	 * storePromos forwards here, taking promo entries rather than PromoItem rows.
	 */
	void saveNotificationEntries(List<PromoEntry> list, boolean needDropOld);

	/**
	 * Written through storeCategoryTypes and read back one name at a time through
	 * getCategoryTypeValue and its alias getString.
	 */
	void saveCategoryTypeMap(Map<String, String> typeMap, boolean needDropOld);

	/**
	 * Takes Picture entries; storePictures is its alias.
	 */
	void saveCategoryTypes(List<Picture> list);

	/**
	 * Takes PriceSchedule entries; storePriceSchedule forwards here.
	 */
	void saveLevelProducts(List<PriceSchedule> list);

	String getCategoryTypeValue(String name);

	void saveCategories(List<Category> list);

	/**
	 * May return null. getCategory keeps the same annotation and passes the filter on.
	 */
	@Nullable
	Category getCategoryWithProducts(long id, ProductFilter filter);

	List<Category> getOrderedCategories();

	/**
	 * getProduct(String), getProductById(String) and findProduct all forward here, so a code
	 * lookup can return null under any of those names.
	 */
	@Nullable
	Product getProductByCode(String code);

	/**
	 * Looks up by numeric id. A String argument instead selects the default getProductById
	 * overload, which searches by code.
	 */
	Product getProductById(long id);

	/**
	 * getProducts(categoryId, filter) and getCategoryProducts both forward here.
	 */
	List<Product> getProductsByFilter(long categoryId, ProductFilter filter);

	List<Product> getProductsLimited(ProductFilter filter, int count);

	/**
	 * getProducts(filter), findProducts and getStoredProducts forward here, and getAllProducts
	 * passes null, so implementations must accept a null filter.
	 */
	List<Product> getProductsByQuery(ProductFilter filter);

	List<Product> getProductsOfEntity(ProductBundle productBundle);

	List<String> getProductCodes(List<String> exceptProducts);

	/**
	 * getDefaultProducts is its alias.
	 */
	List<Product> getRecentProducts();

	/**
	 * getTimeOffers and getShopOffers both return this same list.
	 */
	List<Product> getRecommendedProducts();

	/**
	 * getPacks calls this and substitutes an empty list for null.
	 */
	List<Product> getNewProducts();

	Product getFirstNewProduct();

	List<Product> getFreeProducts();

	Product getProductForUser(Puzzle puzzleInfo);

	/**
	 * getCollectionItems and getBanners both return this same list.
	 */
	List<BannerEntry> getAllProductTypes();

	List<PromoEntry> getAllCategoryProducts();

	List<CatalogEntity> getAllCategories();

	/**
	 * findBundle forwards here and marks the result nullable.
	 */
	ProductBundle getCategoryByName(String code);

	/**
	 * Returns ProductBundle entries; getProductBundles is its alias.
	 */
	List<ProductBundle> getAllUsers();

	List<PromoItem> getNotifications(NotificationFilter filter, int limitCount);

	DaoSession getDaoSession();

	/**
	 * addProduct and storeProduct both forward here unchanged.
	 */
	void saveProduct(Product product);

	void saveProducts(List<Product> entities, boolean needDropOld);

	void deleteProductItem(PurchasedState productItem);

	/**
	 * Also receives single states from savePurchasedState, wrapped in Collections.singletonList,
	 * an immutable one-element list, so implementations must not modify the list they get.
	 */
	void saveProductItems(List<PurchasedState> items);

	/**
	 * storeMyCollection forwards here; the stored entries are read back through
	 * getAllProductTypes.
	 */
	void saveProductTypes(List<BannerEntry> types, boolean needDropOld);

	/**
	 * storeFeatured forwards here with its flag unchanged.
	 */
	void saveCategoryProducts(List<CatalogEntity> entities, boolean needDropOld);

	/**
	 * storeProductBundles forwards here.
	 */
	void saveCategoryProductLinks(List<ProductBundle> productLinks, boolean needDropOld);

	/**
	 * Takes PackInfo entries; saveBillingPrices forwards its list here unchanged.
	 */
	void saveUsers(List<PackInfo> users);

	/**
	 * removeProduct forwards here with its visible argument unchanged.
	 */
	void setProductFlag(Product product, boolean visible);

	/**
	 * getProductSingle returns this same Single.
	 */
	Single<Product> observeProduct(String productCode);

	// Level products

	@Nullable
	default LevelProduct getLevelProduct(int level) { return getLevelProductByLevel(level); }

	default List<LevelProduct> getProductsByCodes(List<String> codes) { return getLevelProductsByCodes(codes); }

	@Nullable
	default LevelProduct getNextLevelUpProduct(int level) { return getNearestLevelProduct(level); }

	default void storeLevelProducts(List<LevelProduct> list, boolean needDropOld) { saveLevels(list, needDropOld); }

	// Products

	@Nullable
	default Product getProduct(String code) { return getProductByCode(code); }

	/**
	 * A long argument picks this overload; getProduct(String) looks up by code instead.
	 */
	default Product getProduct(long id) { return getProductById(id); }

	@Nullable
	default Product getProductById(String code) { return getProductByCode(code); }

	@Nullable
	default Product findProduct(String code) { return getProductByCode(code); }

	default Single<Product> getProductSingle(String code) { return observeProduct(code); }

	default List<Product> getProducts(ProductFilter filter) { return getProductsByQuery(filter); }

	default List<Product> getProducts(ProductFilter filter, int count) { return getProductsLimited(filter, count); }

	default List<Product> getProducts(long categoryId, ProductFilter filter) { return getProductsByFilter(categoryId, filter); }

	/** Every product of the daily category, the oldest first. */
	default List<Product> getProducts() { return getFreeProducts(); }

	default List<Product> findProducts(ProductFilter filter) { return getProductsByQuery(filter); }

	default List<Product> getStoredProducts(ProductFilter filter) { return getProductsByQuery(filter); }

	default List<Product> getAllProducts() { return getProductsByQuery(null); }

	default List<Product> getCategoryProducts(long categoryId, ProductFilter filter) { return getProductsByFilter(categoryId, filter); }

	default List<Product> getDefaultProducts() { return getRecentProducts(); }

	/** Products whose price schedule runs now. */
	default List<Product> getTimeOffers() { return getRecommendedProducts(); }

	default List<Product> getShopOffers() { return getRecommendedProducts(); }

	/** The products of the daily category that the user owns or restored. */
	default List<Product> getPacks() {
		// A null from getNewProducts becomes Collections.emptyList(), which is immutable, so
		// callers must copy the result before adding to it.
		List<Product> products = getNewProducts();
		return products != null ? products : Collections.<Product>emptyList();
	}

	/** The product that the puzzle's source belongs to, or null. */
	@Nullable
	default Product hasRotation(Puzzle puzzleInfo) { return getProductForUser(puzzleInfo); }

	default void addProduct(Product product) { saveProduct(product); }

	default void storeProduct(Product product) { saveProduct(product); }

	default void storeProducts(List<Product> products, boolean needDropOld) { saveProducts(products, needDropOld); }

	default void removeProduct(Product product, boolean visible) { setProductFlag(product, visible); }

	default List<Product> getBundleProducts(ProductBundle bundle) { return getProductsOfEntity(bundle); }

	// Purchase states and prices

	default void savePurchasedState(PurchasedState state) { saveProductItems(Collections.singletonList(state)); }

	default void storePurchasedStates(List<PurchasedState> states) { saveProductItems(states); }

	default void saveBillingPrices(List<PackInfo> prices) { saveUsers(prices); }

	default void storePriceSchedule(List<PriceSchedule> list) { saveLevelProducts(list); }

	// Categories, bundles, pictures

	default List<Category> getCategories() { return getOrderedCategories(); }

	@Nullable
	default Category getCategory(long id, ProductFilter filter) { return getCategoryWithProducts(id, filter); }

	default void storeCategories(List<Category> list) { saveCategories(list); }

	default void storeCategoryTypes(Map<String, String> typeMap, boolean needDropOld) { saveCategoryTypeMap(typeMap, needDropOld); }

	default String getString(String name) { return getCategoryTypeValue(name); }

	default void storePictures(List<Picture> list) { saveCategoryTypes(list); }

	@Nullable
	default ProductBundle findBundle(String code) { return getCategoryByName(code); }

	default List<ProductBundle> getProductBundles() { return getAllUsers(); }

	default void storeProductBundles(List<ProductBundle> bundles, boolean needDropOld) { saveCategoryProductLinks(bundles, needDropOld); }

	// Featured entries

	default List<CatalogEntity> getCatalogEntities() { return getAllCategories(); }

	default void storeFeatured(List<CatalogEntity> featured, boolean needDropOld) { saveCategoryProducts(featured, needDropOld); }

	default List<BannerEntry> getCollectionItems() { return getAllProductTypes(); }

	default List<BannerEntry> getBanners() { return getAllProductTypes(); }

	default void storeMyCollection(List<BannerEntry> items, boolean needDropOld) { saveProductTypes(items, needDropOld); }

	default List<PromoEntry> getFeaturedPopups() { return getAllCategoryProducts(); }

	default void storePromos(List<PromoEntry> promos, boolean needDropOld) { saveNotificationEntries(promos, needDropOld); }

	// Stored notifications

	default boolean hasAny(NotificationFilter filter) { return hasNotification(filter); }

	@Nullable
	default PromoItem querySingle(NotificationFilter filter) { return getNotification(filter); }

	default List<PromoItem> query(NotificationFilter filter, int limit) { return getNotifications(filter, limit); }

	default void insertOrUpdate(PromoItem item) { saveNotification(item); }

	default void delete(PromoItem item) { deleteNotification(item); }

	default void replaceAll(List<PromoItem> list) { saveNotifications(list); }
}
