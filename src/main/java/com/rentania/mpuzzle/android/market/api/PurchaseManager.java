/*
 * Singleton that keeps local catalog, price and purchase state in step with the webshop API, the
 * server request queue and the billing system. startSync chains syncAll, which merges installed
 * and subscription product lists into PurchaseKeyStore. It then fetches store info (promos) and
 * the price catalog, and applySyncResponse stores it and recomputes purchase states. Billing
 * prices are saved last. The syncing flag blocks overlapping runs. attachActivity must run before
 * updateStoredProducts or fetchBillingPrices, since both call get() on billingSystemRef.
 */
package com.rentania.mpuzzle.android.market.api;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.model.CatalogEntity;
import app.model.CodeEntry;
import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.ProductDetails;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.PurchasedState;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CollectionUtils;
import app.model.content.ContentEntry;
import app.model.content.PromoEntry;
import app.di2.AppComponentHolder;
import app.errors.RxErrorConsumer;
import app.level.LevelManager;
import app.level.LevelProduct;
import app.puzzle.mapping.PuzzleMapper;
import api.request.RequestManager;
import api.request.ServerCommand;
import api.request.UserSession;
import packtype.PackInfo;
import packtype.Picture;
import app.util.bundle.BundleParams;
import app.request.params.EmptyParams;
import app.shop.api.ProductDetailsResponse;
import app.shop.api.PromoCodeResponse;
import app.shop.api.ShopCatalogResponse;
import responses.StoreInfoResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.time.ServerTime;
import app.config2.PackageSource;
import storage.ButtonStatus;
import data.DataController;
import app.user.FavoritesManager;
import app.user.PurchaseKeyStore;
import shop.ShopApiClient;
import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes remote requests to the webshop API and the billing system and updates the DataController.
 */
public class PurchaseManager {
    private final PackagesRepository database;
    private DataController productStore;
    private ButtonStatus preferences;
    private ShopApiClient apiClient;
    private LevelManager localeInfo;
    /**
     * Copy-on-write lists let the notify loops iterate a snapshot, so a listener may add or remove
     * listeners while being notified.
     */
    private List<ManagerListener> listeners = new CopyOnWriteArrayList<>();
    private List<ActionCallback> actionCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Weak so the manager does not keep the billing system alive; get() can return null after
     * collection, and each reader falls back to empty data then.
     */
    private WeakReference<BillingSystem> billingSystemRef;
    private static PurchaseManager instance;
    /**
     * Volatile because onSyncStarted writes it on an io thread while startSync may read it on
     * another thread.
     */
    private volatile boolean syncing = false;
    /**
     * Created once, so only the first successful sync completes it. Later onComplete calls have no
     * effect, and late subscribers complete at once.
     */
    private io.reactivex.subjects.CompletableSubject syncSubject = io.reactivex.subjects.CompletableSubject.create();

    private PurchaseManager(DataController dataController, PackagesRepository database) {
        this.productStore = dataController;
        this.apiClient = new ShopApiClient();
        this.preferences = ButtonStatus.getInstance();
        this.database = database;
        // The level manager is looked up once from the app component; getInstance must therefore
        // run after that component exists.
        this.localeInfo = AppComponentHolder.getInstance().getAppComponent().getLevelManager();
    }

    private Single<ShopCatalogResponse> createSyncSingle() {
        // Each subscription issues a fresh price-catalog request; nothing is cached.
        return Single.create(this::fetchSyncDataRemote);
    }

    private Single<List<String>> createSubscriptionsSingle() {
        return Single.create(this::fetchSubscriptionProducts);
    }

    private void fetchSyncData(SingleEmitter<StoreInfoResponse> emitter) throws Exception {
        apiClient.fetchStoreInfo(wrapCallback(emitter));
    }

    private void fetchInstalledProducts(SingleEmitter<List<String>> emitter) throws Exception {
        BundleParams bundle = new EmptyParams();
        // The result arrives later through InstalledProductsCallback, which completes or fails the
        // emitter.
        RequestManager.getInstance().enqueue(ServerCommand.GET_INSTALLED_PRODUCTS, bundle.toBundle(), new InstalledProductsCallback(this, emitter));
    }

    private void fetchSyncDataRemote(SingleEmitter<ShopCatalogResponse> emitter) throws Exception {
        // Passes the last-update value kept in ButtonStatus together with a fixed 0L first
        // argument.
        apiClient.requestPrice(0L, preferences.getLastUpdate(), wrapCallback(emitter));
    }

    private void fetchSubscriptionProducts(SingleEmitter<List<String>> emitter) throws Exception {
        BundleParams bundle = new EmptyParams();
        RequestManager.getInstance().enqueue(ServerCommand.GET_SUBSCRIPTION_PRODUCTS, bundle.toBundle(), new SubscriptionProductsCallback(this, emitter));
    }

    private static Boolean isPurchased(Product p) {
        // A level of 0 or less counts as not purchased; storeSyncData keeps only products passing
        // this when building level products.
        return p.getLevel() > 0;
    }

    private void fetchBillingProducts(BillingSystem billingSystem, List<String> products, SingleEmitter<Map<String, ProductDetails>> emitter) throws Exception {
        // EmptyProductsCallback completes the emitter with an empty map when the billing system
        // reports it has finished.
        billingSystem.fetchProductDetails(products, new EmptyProductsCallback(this, emitter));
    }

    private Boolean onRestoreResult(List<String> tags, List<String> keys) throws Exception {
        // Returns true only so the zip in syncAll has a value to hand to toCompletable.
        updateStoredProducts(tags, keys);
        return true;
    }

    private static CompletableSource toCompletable(Boolean b) throws Exception {
        // Ignores the flag and always completes, so startSync continues whatever the restore
        // produced.
        return io.reactivex.Completable.complete();
    }

    private SingleSource<ShopCatalogResponse> restoreIfNeeded(StoreInfoResponse response) throws Exception {
        // The store-info response is not inspected; the catalog request is always made.
        return createSyncSingle().observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private List applySyncResponse(ShopCatalogResponse response) throws Exception {
        // storeSyncData must run first: updateProductStates reads the bundles and bundle products
        // it has just stored. The returned codes (products, then bundles) feed the billing price
        // lookup.
        storeSyncData(response);
        restoreProducts();
        updateProductStates();
        List<String> ids = collectProductIds(response.getProductsSets(), response.getProducts().values());
        return ids;
    }

    private void onSyncStarted(io.reactivex.disposables.Disposable d) throws Exception {
        // Runs on the io thread chosen by subscribeOn in startSync.
        syncing = true;
    }

    private void onSyncSuccess(List<String> ids) throws Exception {
        syncing = false;
        // Price sync runs on its own, so listeners hear of success before billing prices are
        // saved; action callbacks fire only after that later step.
        syncPrices(ids);
        notifyListenersSuccess();
        syncSubject.onComplete();
    }

    private void onSyncError(Throwable error) {
        // syncSubject is left incomplete here, so anything waiting on it keeps waiting until a
        // later sync succeeds.
        syncing = false;
        notifyListenersError(error);
    }

    private Map mapBillingPrices(Map<String, ProductDetails> priceMap) throws Exception {
        List<PackInfo> priceInfo = new ArrayList<>();
        // Entries with a null value or null price are skipped; for {"a": details with price, "b":
        // null} only "a" is saved. The input map is returned unchanged.
        for (String code : priceMap.keySet()) {
            ProductDetails price = priceMap.get(code);
            if (price != null && price.getPrice() != null) {
                priceInfo.add(new PackInfo(
                        code,
                        price.getPrice(),
                        price.getCurrencyCode(),
                        price.getPriceAmountMicros()
                ));
            }
        }
        productStore.saveBillingPrices(priceInfo);
        return priceMap;
    }

    private void notifyActionCallbacks(Map result) throws Exception {
        for (ActionCallback callback : actionCallbacks) {
            // The price map is ignored; every registered callback is just told the price step
            // finished.
            callback.onComplete();
        }
    }

    private void notifyListenersError(Throwable error) {
        for (ManagerListener listener : listeners) {
            listener.onError(this, error);
        }
    }

    private void notifyListenersSuccess() {
        for (ManagerListener listener : listeners) {
            listener.onSuccess(this);
        }
    }

    @WorkerThread
    private void applyFeaturedData(StoreInfoResponse storeInfoResult) {
        // Null promos leave previously stored promos untouched.
        List<PromoEntry> promos = storeInfoResult.getPromos();
        if (promos != null) {
            // Unknown types are dropped first, and fillFeaturedFields must run before
            // removePurchasedFromList, because the latter reads contentHash, which
            // fillFeaturedFields sets.
            promos = removeUnknownTypes(promos);
            fillFeaturedFields(promos);
            removePurchasedFromList(promos);
            productStore.storePromos(promos, true);
        }
    }

    @WorkerThread
    private void storeSyncData(ShopCatalogResponse responseData) {
        ServerTime.saveServerTime(responseData.getServerUnixTime());
        // The same webshop revision is stored for both revision slots.
        preferences.saveRevisions(responseData.getWebshopRevision(), responseData.getWebshopRevision());
        preferences.saveSyncTime(System.currentTimeMillis());
        preferences.saveLanguage(Locale.getDefault().getDisplayLanguage());
        preferences.saveFeaturedTopPack(responseData.isFeaturedTopPackFirst());
        productStore.storeCategories(responseData.getCategories());
        productStore.storePriceSchedule(responseData.getPriceSchedule());

        List<Product> products;

        products = mergeFloatValues(responseData.getProducts(), responseData.getPopularity());
        // Also removes stored products that are absent from this response.
        updateOwnedProducts(products, responseData.getHiddenProducts());

        List<ProductBundle> bundles = responseData.getProductsSets();
        // Bundles are stored before the featured lists, because fillFeaturedFields looks bundles
        // up by code through findBundle.
        productStore.storeProductBundles(bundles, true);

        List featured = removeUnknownTypes(responseData.getFeatured());
        fillFeaturedFields(featured);
        productStore.storeFeatured(featured, true);

        List myCollectionFeatured = removeUnknownTypes(responseData.getMyCollectionFeatured());
        fillFeaturedFields(myCollectionFeatured);
        productStore.storeMyCollection(myCollectionFeatured, true);

        HashMap<String, String> categoryTypes = responseData.getCategoryTypes();
        productStore.storeCategoryTypes(categoryTypes, true);

        // Only products with a level above 0 become level products.
        List<Product> validProducts = CollectionUtils.filter(products, p -> isPurchased(p));
        List<LevelProduct> levelProducts = PuzzleMapper.convertEntities(validProducts);
        productStore.storeLevelProducts(levelProducts, true);

        List<String> externalUris = database.getPackageNames(PackageSource.EXTERNAL);
        // Level products are refreshed for externally sourced packages already in the database;
        // favorites are pruned afterwards against the updated data.
        database.saveLevelProducts(localeInfo.getProductsByCodes(externalUris));
        FavoritesManager.getInstance().pruneFavorites();
    }

    private <DataType> Callback<DataType> wrapCallback(SingleEmitter<DataType> callback) {
        return new Callback<DataType>() {
            @Override
            public void onFailure(Call<DataType> call, Throwable t) {
                callback.onError(t);
            }

            @Override
            public void onResponse(Call<DataType> call, Response<DataType> response) {
                // Retrofit gives a null body for non-2xx responses, so those become an error
                // carrying a bare Throwable.
                if (response.body() == null) {
                    callback.onError(new Throwable());
                    return;
                }
                callback.onSuccess(response.body());
            }
        };
    }

    private Single<Map<String, ProductDetails>> fetchBillingPrices(List<String> products) {
        BillingSystem billingSystem = billingSystemRef.get();
        if (billingSystem == null) {
            // A collected billing system yields an empty map, so mapBillingPrices saves nothing
            // and action callbacks still fire.
            return Single.just(new HashMap());
        }
        return Single.create(e -> fetchBillingProducts(billingSystem, products, e));
    }

    private void requestProductInfo(final String id, final ProductInfoCallback callback) {
        Callback<ProductDetailsResponse> apiCallback = new Callback<ProductDetailsResponse>() {
            @Override
            public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
                if (response == null) {
                    callback.onError();
                    return;
                }

                ProductDetailsResponse responseData = response.body();
                if (responseData == null) {
                    callback.onError();
                    return;
                }
                // Overwrites the response title with the requested id before the product is read.
                responseData.setTitle(id);

                Product product = responseData.getProduct();
                if (product == null) {
                    callback.onError();
                    return;
                }

                // Copies the full icon URL into the plain icon field before the product is stored.
                product.setIconUrl(product.getIconFullUrl());

                int pictureCount = responseData.getImagesCount();
                // A count of 0 or less keeps the product's existing picture count.
                if (pictureCount > 0) {
                    product.setPictureCount(pictureCount);
                }

                List<Picture> pictures = responseData.getPictures();
                for (Picture picture : pictures) {
                    // Tags each picture with its product code so they can be linked to the product
                    // once stored.
                    picture.setProductCode(product.getCode());
                }

                productStore.storeProduct(product);
                productStore.storePictures(pictures);

                // Returns the copy read back from the store by code, not the response object.
                Product productToReturn = productStore.getProductById(product.getCode());
                callback.onSuccess(productToReturn);
            }

            @Override
            public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onError();
            }
        };

        apiClient.requestProductInfo(id, apiCallback);
    }

    private void updateOwnedProducts(List<Product> products, Map<String, Product> hiddenProducts) {
        // Indexed by code so membership of stored products can be checked per entry.
        Map<String, Product> updated = new HashMap<>();

        for (Product product : products) {
            updated.put(product.getCode(), product);
        }

        List<Product> stored = productStore.getStoredProducts(null);
        for (Product product : stored) {
            // A stored product missing from the response is removed. For stored {A,B,C}, response
            // {A,B} and hidden {H}, C is removed and A, B and H (hidden) are stored.
            boolean exists = updated.get(product.getCode()) != null;
            if (!exists) {
                productStore.removeProduct(product, false);
            }
        }

        List<Product> hiddenList = new ArrayList<>(hiddenProducts.values());
        // Hidden products are not in the lookup map, so a stored hidden product is removed above
        // and stored again here.
        for (Product product : hiddenList) {
            product.setVisible(false);
            product.setHidden(true);
        }

        List<Product> all = new ArrayList<>();
        all.addAll(products);
        all.addAll(hiddenList);

        productStore.storeProducts(all, false);
    }

    private <FeaturedDataType extends ContentEntry> void fillFeaturedFields(List<FeaturedDataType> featured) {
        for (FeaturedDataType entry : featured) {
            // Each of product, category and bundle is handled independently; an entry may set
            // several keys or none.
            if (entry.getProduct() != null) {
                CodeEntry padInfo = entry.getProduct();
                entry.setProductKey(padInfo.id);
                entry.setContentHash(padInfo.code);
            }

            if (entry.getCategory() != null) {
                app.model.IdHolder category = entry.getCategory();
                entry.setCategoryKey(category.id);
            }

            if (entry.getProductsSet() != null) {
                app.model.StringCodeEntry bundleEntry = entry.getProductsSet();
                ProductBundle bundle = productStore.findBundle(bundleEntry.code);
                // The sort key is set only when the bundle is already in the store.
                if (bundle != null) {
                    entry.setSortKey(bundle.getId());
                }
            }
        }
    }

    private void syncPrices(List<String> productIds) {
        // Not tied to any caller: failures only print a stack trace, and callbacks are notified on
        // the main thread.
        fetchBillingPrices(productIds)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(m -> mapBillingPrices(m))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(m -> notifyActionCallbacks(m), e -> e.printStackTrace());
    }

    private List<PurchasedState> buildProductList(Collection<String> keys, PurchasedState.PurchaseState state) {
        List<PurchasedState> list = new ArrayList<>();
        // A null key collection yields an empty list.
        if (keys != null) {
            for (String key : keys) {
                list.add(new PurchasedState(key, state));
            }
        }

        return list;
    }

    private void removePurchasedFromList(List<PromoEntry> promos) {
        Iterator<PromoEntry> iterator = promos.iterator();
        while (iterator.hasNext()) {
            PromoEntry item = iterator.next();
            CatalogEntity.Type2 type = CatalogEntity.Type2.fromValue(item.getType());
            // Only product promos whose content hash is already a stored package are removed;
            // other types always stay.
            if (type == CatalogEntity.Type2.PRODUCT) {
                if (database.hasPackage(item.contentHash)) {
                    iterator.remove();
                }
            }
        }
    }

    private <FeaturedDataType extends ContentEntry> List<FeaturedDataType> removeUnknownTypes(List<FeaturedDataType> list) {
        // Mutates the given list in place through the iterator and returns that same list, so the
        // list must support removal.
        Iterator<FeaturedDataType> iterator = list.iterator();
        while (iterator.hasNext()) {
            ContentEntry item = iterator.next();
            CatalogEntity.Type2 type = CatalogEntity.Type2.fromValue(item.getType());
            if (type == CatalogEntity.Type2.UNKNOWN) {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * Codes of all products followed by the codes of all product bundles.
     */
    @NonNull
    private List<String> collectProductIds(Collection<ProductBundle> productSets, Collection<Product> products) {
        // Null collections are skipped, so the result is never null; products {P1,P2} with bundles
        // {S1} give [P1,P2,S1].
        List<String> productIds = new ArrayList<>();
        if (products != null) {
            for (Product product : products) {
                productIds.add(product.getCode());
            }
        }

        if (productSets != null) {
            for (ProductBundle featuredItem : productSets) {
                productIds.add(featuredItem.getCode());
            }
        }

        return productIds;
    }

    private Single<StoreInfoResponse> createFeaturedSingle() {
        return Single.create(this::fetchSyncData);
    }

    private Single<List<String>> createInstalledSingle() {
        return Single.create(this::fetchInstalledProducts);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized PurchaseManager getInstance() {
        if (instance == null) {
            DataController productStore = AppComponentHolder.getInstance().getAppComponent().getDataController();
            PackagesRepository database = AppComponentHolder.getInstance().getAppComponent().getPackagesRepository();
            instance = new PurchaseManager(productStore, database);
        }
        return instance;
    }

    private List<Product> mergeFloatValues(Map<String, Product> map, Map<String, Float> floatValues) {
        List<Product> list = new ArrayList<>();
        // Popularity is set only where a value exists: map {a,b} with {a:0.5} gives a popularity
        // 0.5 and leaves b unchanged. Order follows the map's key iteration.
        for (String uri : map.keySet()) {
            Product item = map.get(uri);
            Float value = floatValues.get(uri);
            if (value != null) {
                item.setPopularity(value);
            }
            list.add(item);
        }
        return list;
    }

    public io.reactivex.subjects.CompletableSubject getSyncSubject() {
        return syncSubject;
    }

    public void attachActivity(BaseActivity activity) {
        // Each call replaces the previous reference with the new activity's billing system.
        billingSystemRef = new WeakReference<>(activity.getBillingSystem());
    }

    public void addListener(ManagerListener listener) {
        // A listener already present is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void requestProductIfMissing(final String productId, Product product, final ProductInfoCallback callback) {
        // A product counts as complete when its picture list size equals its picture count: 12 of
        // 12 is returned at once, while null or 11 of 12 triggers a server request.
        if (product != null && product.getPictures().size() == product.getPictureCount()) {
            //product is received completely
            callback.onSuccess(product);
        } else {
            //we need to download product from server
            requestProductInfo(productId, callback);
        }
    }

    public void removeListener(ManagerListener listener) {
        listeners.remove(listener);
    }

    public io.reactivex.Completable syncAll() {
        // Unauthorized users complete immediately without touching stored keys.
        if (!UserSession.getInstance().isAuthorized()) {
            return io.reactivex.Completable.complete();
        }
        // Each request's error becomes an empty list, so a failed request counts as no products
        // and the zip still updates the key store.
        return
                createInstalledSingle().observeOn(io.reactivex.schedulers.Schedulers.io()).onErrorReturnItem(Collections.emptyList())
                        .zipWith(
                                createSubscriptionsSingle().observeOn(io.reactivex.schedulers.Schedulers.io()).onErrorReturnItem(Collections.emptyList()),
                                (i, s) -> onRestoreResult(i, s))
                        .flatMapCompletable(b -> toCompletable(b));
    }

    /**
     * For tags [A,B], external [A,C], billing SKUs [D] and keys [B,E,D]: purchased is [A],
     * subscribed is [E], restored is [B], and operation keys are {A,B,D}.
     */
    public void updateStoredProducts(List<String> tags, List<String> keys) {
        List<String> externalUris = database.getPackageNames(PackageSource.EXTERNAL);
        BillingSystem billingSystem = billingSystemRef.get();
        Collection<String> billingSkus = billingSystem != null ? billingSystem.getSkus() : new ArrayList<>();
        List<String> purchased = new ArrayList<>();
        // get purchased
        for (String key : externalUris) {
            if (tags.contains(key)) {
                purchased.add(key);
            }
        }

        // get subscribed
        List<String> subscribed = new ArrayList<>();
        for (String key : keys) {
            // A key is only treated as a subscription when it is neither a tag nor a billing SKU.
            if (!tags.contains(key) && !billingSkus.contains(key)) {
                subscribed.add(key);
            }
        }

        List<String> restored = new ArrayList<>(tags);
        restored.removeAll(purchased);

        Set<String> allProductKeys = new HashSet<>();
        allProductKeys.addAll(purchased);
        allProductKeys.addAll(billingSkus);
        allProductKeys.addAll(restored);
        PurchaseKeyStore.getInstance().setOperationKeys(allProductKeys);
        PurchaseKeyStore.getInstance().setSubscribeKeys(subscribed);
    }

    public void updateProductStates() {
        Collection<String> allKeys = PurchaseKeyStore.getInstance().getAllKeys();

        List<ProductBundle> bundles = productStore.getProductBundles();
        List<PurchasedState> states = new ArrayList<>();

        for (ProductBundle bundle : bundles) {
            // Bundles already marked restored keep their state and are not recomputed.
            if (bundle.isRestored()) {
                continue;
            }

            List<Product> products = productStore.getBundleProducts(bundle);
            int productsBought = 0;
            for (Product product : products) {
                if (allKeys.contains(product.getCode())) {
                    productsBought++;
                }
            }

            // A bundle is RESTORED only when it has products and every product code is a known
            // key: 3 of 3 gives RESTORED, while 2 of 3 or an empty bundle gives NONE.
            boolean isBundlePurchased = productsBought != 0 && productsBought == products.size();
            PurchasedState.PurchaseState brokerState = isBundlePurchased ? PurchasedState.PurchaseState.RESTORED : PurchasedState.PurchaseState.NONE;
            PurchasedState state = new PurchasedState(bundle.getCode(), brokerState);
            states.add(state);
            bundle.setPurchasedState(state);
            bundle.update();
        }

        productStore.storePurchasedStates(states);
    }

    public void startSync() {
        // Ignores the call while a run is in flight.
        if (syncing) {
            return;
        }

        // Errors reaching the subscriber come mostly from the featured and catalog steps, since
        // syncAll replaces its own request errors with empty lists.
        syncAll()
                .andThen(createFeaturedSingle()
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSuccess(f -> applyFeaturedData(f))
                )
                .flatMap(f -> restoreIfNeeded(f))
                .map(response -> applySyncResponse(response))
                .doOnSubscribe(d -> onSyncStarted(d))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ids -> onSyncSuccess(ids), new RxErrorConsumer(e -> onSyncError(e)));
    }

    public void restoreProducts() {
        List<PurchasedState> states = new ArrayList<>();
        // A key held in more than one set gets one entry per state, added in the order RESTORED,
        // PURCHASED, SUBSCRIBED.
        states.addAll(buildProductList(PurchaseKeyStore.getInstance().getOperationKeys(), PurchasedState.PurchaseState.RESTORED));
        states.addAll(buildProductList(PurchaseKeyStore.getInstance().getPurchaseKeys(), PurchasedState.PurchaseState.PURCHASED));
        states.addAll(buildProductList(PurchaseKeyStore.getInstance().getSubscribeKeys(), PurchasedState.PurchaseState.SUBSCRIBED));
        productStore.storePurchasedStates(states);
    }

    public void requestProductDetails(String packageId, Callback<PromoCodeResponse> callback) {
        // The response goes straight to the caller; nothing is stored here.
        apiClient.requestPackage(packageId, callback);
    }

    /**
     * Notified on the main thread after each sync succeeds or fails.
     */
    public interface ManagerListener {
        void onSuccess(PurchaseManager manager);
        void onError(PurchaseManager manager , Throwable e);
    }

    /**
     * onSuccess may run synchronously from requestProductIfMissing or later from the network
     * callback.
     */
    public interface ProductInfoCallback {
        void onSuccess(Product product);
        void onError();
    }

    /**
     * Called on the main thread once billing prices have been saved, even when none were.
     */
    public interface ActionCallback {
        void onComplete();
    }

}
