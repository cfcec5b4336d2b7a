/*
 * Loads shop data for the list and publishes it through LiveData. setLoading(true) registers a
 * billing listener and starts a sync; when the sync finishes, or fails after posting an
 * ErrorEvent, the listener reloads and unregisters itself. setLoading(false) reloads without
 * syncing. Each reload runs on a new thread that reads and filters the catalog, queries two
 * product lists, reads the subscription flag and posts them together as one ShopData.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.CatalogEntity;
import app.product.filter.ProductFilter;
import app.product.filter.ProductFilters;
import app.user.PurchaseKeyStore;
import app.user.PuzzleAccessChecker;

import data.ButtonStatus;
import data.DataController;

import com.rentania.mpuzzle.android.constansts.ItemIdUtils;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.market.api.PurchaseManager;
import com.rentania.utils.BillingUtils;

import errors.ErrorEvent;
import errors.RequestType;

import java.util.Iterator;
import java.util.List;

public class ShopListPresenter2 implements ShopListDataSource {

    private OffersSettings offersManager;
    private PurchaseManager billing;
    private DataController productRepository;

    /**
     * postValue is needed because loads finish on background threads; observers get only the
     * latest posted value.
     */
    private MutableLiveData<ShopData> dataLiveData = new MutableLiveData<>();
    private MutableLiveData<ErrorEvent> errorLiveData = new MutableLiveData<>();

    private PurchaseManager.ManagerListener billingListener = new PurchaseManager.ManagerListener() {
        @Override
        public void onSyncFinished(PurchaseManager manager) {
            reloadProducts();
        }

        @Override
        public void onSyncFailed(PurchaseManager manager, Throwable e) {
            // The error is posted before reloading so the list still loads after a failed sync.
            errorLiveData.postValue(new ErrorEvent(e, RequestType.GET_ALL_PRODUCTS));
            reloadProducts();
        }
    };

    public ShopListPresenter2(PurchaseManager billing, DataController productRepository, OffersSettings offers) {
        this.billing = billing;
        this.productRepository = productRepository;
        this.offersManager = offers;
    }

    // Removes catalog entries that cannot be shown in the shop.
    @WorkerThread
    private void filterProducts(List<CatalogEntity> catalog) {
        // Entries are dropped through the iterator while walking, so the list from
        // getCatalogEntities must support removal; types without a case are kept.
        Iterator<CatalogEntity> it = catalog.iterator();
        while (it.hasNext()) {
            final CatalogEntity entity = it.next();
            CatalogEntity.Type2 type = CatalogEntity.Type2.fromValue(entity.type);
            switch (type) {
                case CATEGORY:
                    // Category entries keep their category id in parentId and are dropped when
                    // that category has no available products.
                    final Long categoryId = entity.getParentId();
                    ProductFilter filterProducts = ProductFilters.availableProducts();
                    List<Product> products = productRepository.getCategoryProducts(categoryId, filterProducts);
                    if (products.isEmpty()) {
                        it.remove();
                    }
                    break;
                case PRODUCT:
                    // Product entries keep the pack id in sortOrder. They stay only if the product
                    // exists, is neither premium nor paid, and, for a promo category, the user is
                    // logged in.
                    final Long packId = entity.getSortOrder();
                    if (packId == null) {
                        it.remove();
                        break;
                    }
                    final Product product = productRepository.getProduct(packId);
                    if (product == null) {
                        it.remove();
                    } else if (BillingUtils.isPremium(product)) {
                        it.remove();
                    } else if (ItemIdUtils.isPromoId(product.getCategoryId()) && !PuzzleAccessChecker.getInstance().isLoggedIn()) {
                        it.remove();
                    } else if (product.isPaid()) {
                        it.remove();
                    }
                    break;
                case PRODUCT_SET:
                    // Product sets are never shown.
                    it.remove();
                    break;
                case FACEBOOK:
                    if (!PurchaseKeyStore.getInstance().isFacebookLikeEnabled()) {
                        it.remove();
                    }
                    break;
                case UNLIM_SUBSCRIPTION:
                    // The subscription banner stays only for a logged-in user without any access;
                    // everyone else loses it.
                    if (!PuzzleAccessChecker.getInstance().hasAnyAccess() && PuzzleAccessChecker.getInstance().isLoggedIn()) {
                        break;
                    }
                    it.remove();
                    break;
                case NO_ADS:
                    // The NO_ADS entry stays only while offersManager.hasNoAds() returns true.
                    if (!offersManager.hasNoAds()) it.remove();
                    break;
                case TIME_OFFER:
                    if (!hasTimeOffers()) {
                        it.remove();
                    }
                    break;
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // The listener is added before startSync so that callbacks from this sync reach it.
            billing.addListener(billingListener);
            billing.startSync();
        } else {
            loadDataAsync();
        }
    }

    private void loadDataAsync() {
        // Every call starts a new thread; overlapping loads can finish in any order, and the last
        // one to post is what observers keep.
        new Thread(this::loadAndPost).start();
    }

    @WorkerThread
    private ShopData buildShopData() {
        List<CatalogEntity> catalog = loadProducts();
        List<Product> firstPacks = productRepository.getProducts(ProductFilters.freeOrOwned(productRepository));
        List<Product> secondPacks = productRepository.getProducts(ProductFilters.paidNotInCategories(productRepository));
        // Read on the worker thread together with the lists, so the flag in each ShopData matches
        // that load.
        boolean isSubscribed = ButtonStatus.getInstance().isSubscribed();
        return new ShopData(catalog, firstPacks, secondPacks, isSubscribed);
    }

    @WorkerThread
    private List<CatalogEntity> loadProducts() {
        final List<CatalogEntity> products = productRepository.getCatalogEntities();
        filterProducts(products);
        return products;
    }

    @WorkerThread
    private boolean hasTimeOffers() {
        return !productRepository.getTimeOffers().isEmpty();
    }

    private void loadAndPost() {
        final ShopData data = buildShopData();
        dataLiveData.postValue(data);
    }

    private void reloadProducts() {
        loadDataAsync();
        // The listener removes itself after each sync result, so each setLoading(true) triggers
        // one reload per sync.
        billing.removeListener(billingListener);
    }

    @Override
    public LiveData<ErrorEvent> getOfferState() {
        return errorLiveData;
    }

    @Override
    public LiveData<ShopData> getData() {
        return dataLiveData;
    }
}
