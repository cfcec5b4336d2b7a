/*
 * Loads shop product lists for a category screen and publishes them through one LiveData of
 * CategoryData. Failures go to a separate ErrorEvent LiveData, and promo subscriptions go to a
 * PublishSubject. Public load calls start a new Thread or an Rx chain, query DataController with
 * product filters, mark packs that PackagesRepository already stores, and post results with
 * postValue. A category missing from the cache triggers a PurchaseManager sync through a one-shot
 * listener that retries the lookup. Search and promo requests share a Retrofit callback base that
 * builds the result on the io scheduler and posts it, dropping null results.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.shop.AvailabilityStatus;
import com.rentania.mpuzzle.android.game.fragments.shop.PromoStatus;
import com.rentania.mpuzzle.android.game.fragments.shop.PromoSubscription;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItemKind;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CollectionUtils;
import com.rentania.utils.LanguageUtils;
import com.rentania.utils.breadcrumbs.BreadcrumbFlowableTransformer;

import app.util.bundle.BundleParams;
import app.config2.ContentPackage;
import app.config2.PackageSource;
import data.DataController;
import errors.ErrorEvent;
import errors.RequestType;
import events.CategoryEmptyEvent;
import app.product.filter.ExcludedProductCodesFilter;
import app.product.filter.ProductFilter;
import app.product.filter.ProductFilters;
import app.product.filter.PurchaseStateFilter;
import app.puzzle.mapping.PuzzleEntityFactory;
import app.api.model.StoreItem;
import app.net.requests.EntryListRequest;
import app.net.requests.Request;
import packtype.Category;
import app.request.params.ProductCodesParams;
import api.request.RequestManager;
import api.request.ResponseCallback;
import api.request.ServerCommand;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.errors.RxErrorConsumer;
import app.shop.api.PromoCodeResponse;
import app.user.FavoritesManager;
import app.user.PurchaseKeyStore;
import app.user.PuzzleAccessChecker;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShopCategoryViewModel implements ShopCategoryViewModel2 {
    private BillingSystem billingClient;
    PurchaseManager marketApi;
    DataController productRepository;
    PackagesRepository database;

    /**
     * This is the single output for every loader here (category, purchases, wish list, search,
     * promo), so an observer sees whichever posted last. ShopCategoryData marks the purchases
     * result.
     */
    MutableLiveData<CategoryData> categoryData = new MutableLiveData<>();
    /**
     * A PublishSubject delivers subscription promo events only to observers already subscribed
     * when postSubscriptionEvent runs; nothing is replayed.
     */
    private io.reactivex.subjects.PublishSubject<PromoSubscription> eventSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Receives every failure as an ErrorEvent whose RequestType tells which load failed.
     */
    MutableLiveData<ErrorEvent> stateLiveData = new MutableLiveData<>();

    /**
     * One callback instance of each kind is reused for every searchPacks or loadPromoCode call.
     */
    private BaseCategoryCallback searchCallback = new SearchProductsCallback(this);
    private BaseCategoryCallback promoCallback = new PromoCodeCallback(this);

    /**
     * Holds only the Rx subscriptions from loadPurchasedItems and BaseCategoryCallback; the raw
     * Threads started elsewhere are not tracked here.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public ShopCategoryViewModel(PurchaseManager marketApi, DataController productRepository, BillingSystem billingClient, PackagesRepository database) {
        this.marketApi = marketApi;
        this.productRepository = productRepository;
        this.billingClient = billingClient;
        this.database = database;

        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @WorkerThread
    private List<ContentPackage> loadInternalProducts() {
        return database.getPackagesBySource(PackageSource.INTERNAL, true);
    }

    private Single<List<String>> getNotOwnedProductIds() {
        // restoreProducts and the read of the operation keys run when this method is called, which
        // in loadPurchasedItems is while the chain is assembled, before syncAll is subscribed.
        // Only fetchProducts and excludeProducts wait for the subscription.
        marketApi.restoreProducts();
        Collection<String> collection = PurchaseKeyStore.getInstance().getOperationKeys();
        return Single.<List<Product>>create(e -> fetchProducts(collection, e))
                .map(list -> excludeProducts(collection, list));
    }

    private List<Product> getCategoryProducts(Category category) {
        // category 26 is filled from the repository instead of its own product list
        return  category.getId().longValue() == 26L
                ? productRepository.getAllProducts()
                : category.getProducts();
    }

    /**
     * Returns null when the repository has no category for this id under the available-products
     * filter; callers treat null as a cache miss. The data names the packs already on the device.
     */
    final CategoryData getCachedCategory(int categoryId) {
        ProductFilter filter = ProductFilters.availableProducts();
        Category category = productRepository.getCategory(categoryId, filter);
        if (category != null) {
            List<Product> products = getCategoryProducts(category);
            String title = category.getTitle();
            String emptyTitle = category.getEmptyTitle();
            String emptyText = category.getEmptyText();
            String searchText = category.getSearchText();
            CategoryData data = new CategoryData(products, title, emptyTitle, emptyText, searchText);
            // Each product whose code PackagesRepository already holds goes into storedCodes, at
            // the cost of one hasPackage call per product.
            for (Product product : products) {
                if (database.hasPackage(product.getCode())) {
                    data.storedCodes.add(product.getCode());
                }
            }
            return data;
        }
        return null;
    }

    final CategoryData processProductPromo(PromoCodeResponse response) {
        List<Product> products = response.getFoundProducts();
        // Products whose package is already stored are dropped before saving, so only new codes
        // reach saveProducts. An empty remainder skips the save but still yields a CategoryData.
        CollectionUtils.removeIf(products, this::saveProduct);
        if (!products.isEmpty()) {
            productRepository.saveProducts(products, false);
        }
        return new CategoryData(products, AvailabilityStatus.fromString(response.promoCode));
    }

    final void postSubscriptionEvent(PromoCodeResponse response) {
        // endTime is multiplied by the long literal 1000L, so the product is computed in long
        // arithmetic; an endTime of 1700 gives 1700000.
        eventSubject.onNext(new PromoSubscription(
                response.promoCode,
                response.endTime * 1000L,
                PromoStatus.Companion.fromValue(response.subscriptionStatus)
        ));
    }

    /**
     * Runs on a Thread from onDownloadFinished. It posts CategoryEmptyEvent only when the category
     * is found and its product list, under the category-26 rule of getCategoryProducts, is empty.
     * A missing category posts nothing.
     */
    private void notifyCategoryEmpty(int categoryId) {
        ProductFilter filter = ProductFilters.availableProducts();
        Category category = productRepository.getCategory(categoryId, filter);
        if (category != null && getCategoryProducts(category).isEmpty()) {
            events.BusProvider.getInstance().post(new CategoryEmptyEvent());
        }
    }

    /**
     * A cache hit posts straight away. On a miss the listener is added before startSync, so it is
     * registered when the sync reports, and it repeats the lookup afterwards.
     */
    private void requestCategory(int categoryId) {
        CategoryData cached = getCachedCategory(categoryId);
        if (cached != null) {
            categoryData.postValue(cached);
        } else {
            PurchaseManager.ManagerListener callback = new LoadCategoryCallback(this, categoryId);
            marketApi.addListener(callback);
            marketApi.startSync();
        }
    }

    /**
     * An empty key collection skips the repository query and emits an empty list, which
     * excludeProducts then turns into an empty id list.
     */
    private void fetchProducts(Collection<String> collection, SingleEmitter<List<Product>> e) throws Exception {
        List<Product> result = new ArrayList<>();
        if (!collection.isEmpty()) {
            ExcludedProductCodesFilter filter = new ExcludedProductCodesFilter(collection);
            result = productRepository.getProducts(filter);
        }
        e.onSuccess(result);
    }

    /**
     * Copies the keys, then removes each returned product's code once; for example, keys [a, b, c]
     * with one product coded b give [a, c]. A key held twice loses only one copy per matching
     * product.
     */
    private static List excludeProducts(Collection<String> collection, List list) throws Exception {
        List resultList = new ArrayList<>(collection);
        for (Product server : (List<Product>) list) {
            resultList.remove(server.getCode());
        }
        return resultList;
    }

    /**
     * Runs on the Thread from loadPurchased and makes several blocking repository reads before one
     * postValue, so the observer gets all four lists together.
     */
    private void loadAllData() {
        ProductFilter allProductsFilter = ProductFilters.excludeExternal();
        List<Product> allProducts = productRepository.getProducts(allProductsFilter);

        ProductFilter restoredFilter = ProductFilters.and(
                ProductFilters.hasCode(),
                PurchaseStateFilter.restored()
        );
        List<Product> wishList = productRepository.getProducts(restoredFilter);

        // Subscribed products join the restored ones only for a logged-in user; the addAll writes
        // into the list the repository returned.
        if (PuzzleAccessChecker.getInstance().isLoggedIn()) {
            ProductFilter filter = ProductFilters.and(
                    ProductFilters.hasCode(),
                    PurchaseStateFilter.subscribed()
            );
            wishList.addAll(productRepository.getProducts(filter));
        }

        ProductFilter filter = ProductFilters.and(
                ProductFilters.hasCode(),
                PurchaseStateFilter.purchased()
        );
        List<Product> purchased = productRepository.getProducts(filter);

        List<ContentPackage> internalProducts = loadInternalProducts();

        categoryData.postValue(new ShopCategoryData(allProducts, wishList, purchased, internalProducts));
    }

    /**
     * Predicate for removeIf in processProductPromo: true means the package is already stored, so
     * the product is dropped.
     */
    private Boolean saveProduct(Product product) {
        return database.hasPackage(product.getCode());
    }

    /**
     * Runs on the Thread from loadWishList. It builds the filter from the FavoritesManager ids and
     * posts the result as a plain CategoryData.
     */
    private void loadWishList2(){
        FavoritesManager favoritesManager = FavoritesManager.getInstance();
        Collection<String> favoriteIds = favoritesManager.getFavoriteIds();
        ExcludedProductCodesFilter filter = new ExcludedProductCodesFilter(favoriteIds);
        List<Product> list = productRepository.getProducts(filter);
        categoryData.postValue(new CategoryData(list));
    }

    /**
     * Error handler for loadPurchasedItems; the throwable is not kept, and only the request type
     * is posted.
     */
    private void onInstalledProductsError(Throwable throwable) {
        postError(RequestType.GET_INSTALLED_PRODUCTS);
    }

    private void loadBriefProducts(List<String> products) {
        BundleParams params = new ProductCodesParams()
                .withProductCodes(products)
                .withLanguageCode(LanguageUtils.getLanguageCode());

        // The server call is queued through RequestManager. reloadData follows both onSuccess and
        // an onFailure whose request is an EntryListRequest, while any other failed request ends
        // without further action.
        RequestManager.getInstance().enqueue(ServerCommand.GET_BRIEF_PRODUCTS, params.toBundle(), new ResponseCallback() {
            @Override
            public void onSuccess(Request request) {
                postError(RequestType.GET_DELETED_PRODUCTS);
                reloadData();
            }

            @Override
            public void onFailure(Request request) {
                if(!(request instanceof EntryListRequest)) {
                    return;
                }
                saveBriefProducts((EntryListRequest) request);
                reloadData();
            }
        });
    }

    private void reloadData() {
        // Restarts the full purchases load on a new Thread.
        loadPurchased();
    }

    /**
     * Converts each StoreItem in the request data into a Product marked not visible, then saves
     * them all in one call.
     */
    private void saveBriefProducts(EntryListRequest request) {
        List<Product> productList = new ArrayList<>();
        for (StoreItem item : (List<StoreItem>) (List) request.getData()) {
            Product product = PuzzleEntityFactory.createPuzzleEntity(item);
            product.setVisible(false);
            productList.add(product);
        }
        productRepository.saveProducts(productList, false);
    }

    private void postError(RequestType requestType) {
        // Each posted error wraps a fresh CategoryLoadException; the RequestType is the only
        // detail that varies.
        stateLiveData.postValue(new ErrorEvent(new CategoryLoadException(), requestType));
    }

    private void loadPurchasedItems() {
        // syncAll must complete before the not-owned id list is emitted. The work runs on the io
        // scheduler, and loadBriefProducts gets the ids on the main thread. The chain is added to
        // disposables so that dispose stops it.
        disposables.add(marketApi.syncAll()
                .andThen(getNotOwnedProductIds())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::loadBriefProducts, new RxErrorConsumer(this::onInstalledProductsError))
        );
    }

    @Override
    public Product getPack(String id) {
        return productRepository.getProduct(id);
    }

    @Override
    public LiveData<ErrorEvent> getErrors() {
        return stateLiveData;
    }

    @Override
    public void refreshPurchases() {
        // Only installs a billing error callback. The purchase reload in loadPurchasedItems starts
        // when billing reports an error, after that error is posted.
        billingClient.setErrorCallback(new BillingSystem.ErrorCallback() {
            @Override
            public void onError(Throwable t) {
                postError(RequestType.BILLING_REQUEST_PURCHASED_ITEMS);
                loadPurchasedItems();
            }
        });
    }

    @Override
    public void dispose() {
        // clear disposes the tracked subscriptions but leaves the container usable for later adds;
        // Threads already started keep running.
        disposables.clear();
    }

    @Override
    public void searchPacks(String search) {
        marketApi.requestProductDetails(search, searchCallback);
    }

    @Override
    public void loadPurchased() {
        // Each call starts a new Thread, so overlapping calls may post in either order.
        new Thread(this::loadAllData).start();
    }

    @Override
    public io.reactivex.subjects.PublishSubject<PromoSubscription> getPurchaseResults() {
        return eventSubject;
    }

    @Override
    public LiveData<CategoryData> getData() {
        return categoryData;
    }

    @Override
    public void onDownloadFinished(int position) {
        // The position argument is used as the category id for the emptiness check.
        new Thread(() -> notifyCategoryEmpty(position)).start();
    }

    @Override
    public void loadPromoCode(String promoCode) {
        // Uses the same request as searchPacks, but promoCallback reads the response as a promo
        // code.
        marketApi.requestProductDetails(promoCode, promoCallback);
    }

    @Override
    public void loadWishList() {
        new Thread(this::loadWishList2).start();
    }

    @Override
    public void loadCategory(int categoryId) {
        // The lookup does repository and database reads, so it runs on its own Thread.
        new Thread(() -> requestCategory(categoryId)).start();
    }

    /**
     * These Throwables are only wrapped into ErrorEvents for stateLiveData; none is thrown in this
     * class.
     */
    public static class CategoryLoadException extends Throwable {}

    public static class CategoryNotFoundException extends Throwable {
        CategoryNotFoundException(int categoryId) {
            super("Category " + categoryId + " not found");
        }
    }

    public static class InvalidPromoCodeException extends Throwable {}

    public static class EmptyResponseException extends Throwable {}

    abstract class BaseCategoryCallback implements Callback<PromoCodeResponse> {

        private CategoryData parseResponse(Response<PromoCodeResponse> response) throws Exception {
            return buildResult(response.body());
        }

        private void postResult(CategoryData category) throws Exception {
            categoryData.postValue(category);
        }

        protected abstract RequestType getRequestType();

        protected abstract CategoryData buildResult(@NonNull PromoCodeResponse data);

        @Override
        public void onFailure(Call<PromoCodeResponse> call, Throwable t) {
            stateLiveData.postValue(new ErrorEvent(t, getRequestType()));
        }

        @Override
        public void onResponse(Call<PromoCodeResponse> call, Response<PromoCodeResponse> response) {
            // A cancelled call posts neither data nor an error.
            if (call.isCanceled()) {
                return;
            }

            PromoCodeResponse promoCodeResponse = response.body();
            // For a non-null body, buildResult runs on the io scheduler and its result is posted.
            // Maybe.fromCallable completes empty when buildResult returns null, so nothing reaches
            // categoryData in that case. A thrown exception becomes an ErrorEvent.
            if (promoCodeResponse != null) {
                disposables.add(io.reactivex.Maybe
                        .fromCallable(() -> parseResponse(response))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .compose(new BreadcrumbFlowableTransformer<>())
                        .subscribe(this::postResult, t -> stateLiveData.postValue(new ErrorEvent(t, getRequestType())))
                );
            } else {
                // A null body, which Retrofit also gives for unsuccessful HTTP responses, is
                // reported as EmptyResponseException.
                stateLiveData.postValue(new ErrorEvent(new EmptyResponseException(), getRequestType()));
            }
        }
    }

    /**
     * One-shot listener: both outcomes remove it from the manager first, so it does not fire again
     * for later syncs.
     */
    class LoadCategoryCallback implements PurchaseManager.ManagerListener {
        final ShopCategoryViewModel viewModel;
        final int categoryId;

        LoadCategoryCallback(ShopCategoryViewModel viewModel, int categoryId) {
            this.viewModel = viewModel;
            this.categoryId = categoryId;
        }

        /**
         * Repeats the cache lookup after the sync; a category that is still absent is reported as
         * CategoryNotFoundException with its id.
         */
        private void loadCategoryById(int categoryId) {
            CategoryData categoryData = getCachedCategory(categoryId);
            if (categoryData != null) {
                viewModel.categoryData.postValue(categoryData);
            } else {
                stateLiveData.postValue(new ErrorEvent(new CategoryNotFoundException(categoryId), RequestType.GET_ALL_PRODUCTS));
            }
        }

        @Override
        public void onError(PurchaseManager manager, Throwable e) {
            viewModel.marketApi.removeListener(this);
            viewModel.stateLiveData.postValue(new ErrorEvent(e, RequestType.GET_ALL_PRODUCTS));
        }

        @Override
        public void onSuccess(PurchaseManager manager) {
            viewModel.marketApi.removeListener(this);
            // The repeat lookup moves to a new Thread instead of running inside the manager's
            // callback.
            new Thread(() -> loadCategoryById(categoryId)).start();
        }

    }

    class SearchProductsCallback extends BaseCategoryCallback {
        final ShopCategoryViewModel viewModel;

        SearchProductsCallback(ShopCategoryViewModel viewModel) {
            this.viewModel = viewModel;
        }

        /**
         * Used with removeIf: true drops a product whose package is already stored.
         */
        private Boolean isProductSaved(Product product) {
            return viewModel.database.hasPackage(product.getCode());
        }

        @Override
        protected RequestType getRequestType() {
            return RequestType.GET_SHOP_SEARCH_PRODUCTS;
        }

        @Override
        protected CategoryData buildResult(PromoCodeResponse data) {
            List<Product> products = data.getFoundProducts();
            // Stored products are dropped, and icon URLs are replaced with their full form before
            // saving. If nothing is left, including when every found product was stored, the
            // repository's default products are returned with the true flag instead. For example,
            // three found products that are all stored give the defaults.
            CollectionUtils.removeIf(products, this::isProductSaved);
            for (Product product : products) {
                product.setIconUrl(product.getIconFullUrl());
            }
            if (!products.isEmpty()) {
                viewModel.productRepository.saveProducts(products, false);
                return new CategoryData(products);
            } else {
                return new CategoryData(viewModel.productRepository.getDefaultProducts(), true);
            }
        }
    }

    class PromoCodeCallback extends BaseCategoryCallback {
        final ShopCategoryViewModel viewModel;

        PromoCodeCallback(ShopCategoryViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        protected RequestType getRequestType() {
            return RequestType.GET_SHOP_SEARCH_PROMOCODE;
        }

        @Override
        protected CategoryData buildResult(PromoCodeResponse data) {
            // A null promoType becomes an empty string before fromValue, so the ShopItemKind
            // lookup never receives null.
            String promoType = data.promoType == null ? "" : data.promoType;
            ShopItemKind type = ShopItemKind.Companion.fromValue(promoType);

            // Subscription promos go to the PublishSubject and return null, which
            // BaseCategoryCallback turns into no data post. Product promos return the filtered
            // products. Any other kind posts InvalidPromoCodeException and also returns null.
            if (type == ShopItemKind.Subscription) {
                viewModel.postSubscriptionEvent(data);
                return null;
            } else if (type == ShopItemKind.Product) {
                return viewModel.processProductPromo(data);
            } else {
                viewModel.stateLiveData.postValue(new ErrorEvent(new InvalidPromoCodeException(), getRequestType()));
                return null;
            }
        }
    }
}
