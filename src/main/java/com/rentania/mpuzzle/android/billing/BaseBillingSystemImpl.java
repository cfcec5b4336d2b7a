/*
 * Connects the app's BillingSystem interface to the store billing service. Connecting calls
 * onConnected. It refreshes the cached owned purchases, runs work queued by runOnConnected, then
 * loads details for every id from getSkus. onProductsLoaded then publishes the coin packs, passes
 * prices to the BraneDor manager and runs work queued by onBillingReady. A purchase registers its
 * callback by product id and launches the store flow, and the store's answer arrives in
 * onPurchasesUpdated, which caches, settles and emits each purchase. This object's monitor guards
 * the flags, queues, purchase cache and callbacks, while product details sit in a concurrent map
 * that is read without it.
 */
package com.rentania.mpuzzle.android.billing;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.coins.CoinsPack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analytics.SubscribeInfo;
import app.ads.mopub.MopubAdApi;
import app.drabera.SignedDataStore;
import data.DataController;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import storebilling.StoreBillingService;

/**
 * BillingSystem on the app store's billing service: connects to it, keeps the listed product
 * details and the purchases the store holds, runs purchase flows and passes delivered purchases
 * on. Coin packs are consumed once delivered and the coin balance is then synced with the server;
 * other purchases are acknowledged and kept, and the full application's signed receipt is stored
 * for the server to verify.
 */
public class BaseBillingSystemImpl implements BillingSystem, StoreBillingService.PurchasesListener {

    /**
     * Sku of the full application; its signed receipt is stored on delivery, and it is the last id
     * getSkus adds.
     */
    private static final String FULL_APPLICATION_ID = "full_application";
    /**
     * The three subscription ids, queried on their own by requestSubscriptionsAsync and added to
     * getSkus; the middle one comes from ProductIds.
     */
    private static final List<String> SUBSCRIPTION_IDS = Collections.unmodifiableList(java.util.Arrays.asList(
            "subscription_1week", ProductIds.getSubscriptionMonthlyId(), "subscription_1year"));

    private final BaseActivity activity;
    private final AppNavigator appNavigator;
    private final DataController dataController;
    private final PurchaseManager purchaseManager;
    private final BraneDorManager braneDorManager;
    private final MopubAdApi mopubAdApi;
    private final CollectEventController collectEventController;
    private final BigOfferManager bigOfferManager;
    private final OffersSettings offersSettings;
    private final SignedDataStore signedDataStore;

    /**
     * Shared store service instance; connect registers this class as its purchases listener and
     * disconnect unregisters it.
     */
    private final StoreBillingService store = StoreBillingService.getInstance();
    /**
     * Emits each delivered or restored purchase; a PublishSubject replays nothing, so subscribers
     * see only purchases that arrive after they subscribe.
     */
    private final PublishSubject<Purchase> purchaseSubject = PublishSubject.create();
    /**
     * A BehaviorSubject, so each new subscriber of getCoinsItems at once gets the latest coin pack
     * list.
     */
    private final BehaviorSubject<List<CoinsPack>> coinsSubject = BehaviorSubject.create();
    /**
     * Concurrent because loadDetails, publishCoins and getProductDetails read and write it without
     * holding this object's lock; entries are added or replaced but never removed here.
     */
    private final Map<String, ProductDetails> productDetails = new ConcurrentHashMap<>();
    /**
     * Owned purchases keyed by sku, one per sku, with the latest put winning; guarded by this
     * object's lock.
     */
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();
    /**
     * At most one callback per product id: a second purchase of the same id before delivery
     * replaces the first callback.
     */
    private final Map<String, OnProductCallback> pendingCallbacks = new HashMap<>();
    /**
     * Work waiting for the connection; onConnected drains it once and clear drops it.
     */
    private final List<Runnable> connectedRunnables = new ArrayList<>();
    /**
     * Work waiting for product details; onProductsLoaded drains it once and clear drops it.
     */
    private final List<Runnable> readyRunnables = new ArrayList<>();

    @Nullable
    private ErrorCallback errorCallback;
    /**
     * disconnect sets both flags back to false, so work queued after that waits for the next
     * connection.
     */
    private boolean connected;
    private boolean ready;

    public BaseBillingSystemImpl(BaseActivity activity, AppNavigator appNavigator, DataController dataController,
                                 PurchaseManager purchaseManager, BraneDorManager braneDorManager,
                                 MopubAdApi mopubAdApi, CollectEventController collectEventController,
                                 BigOfferManager bigOfferManager, OffersSettings offersSettings,
                                 SignedDataStore signedDataStore) {
        this.activity = activity;
        this.appNavigator = appNavigator;
        this.dataController = dataController;
        this.purchaseManager = purchaseManager;
        this.braneDorManager = braneDorManager;
        this.mopubAdApi = mopubAdApi;
        this.collectEventController = collectEventController;
        this.bigOfferManager = bigOfferManager;
        this.offersSettings = offersSettings;
        this.signedDataStore = signedDataStore;
    }

    @Override
    public void setErrorCallback(@Nullable ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** Runs once the store is connected and the product details are loaded. */
    @Override
    public void onBillingReady(Runnable runnable) {
        // The check and the enqueue share the lock with the drain in onProductsLoaded, so a
        // runnable is either queued before the drain copies the list or sees ready as true, and it
        // is not lost between the two.
        synchronized (this) {
            if (!ready) {
                readyRunnables.add(runnable);
                return;
            }
        }
        // Runs outside the lock so the runnable may call back into this object.
        runnable.run();
    }

    /** The coin packs the store lists as the caller asks (the coins bank, as it opens). */
    @Override
    public Observable<List<CoinsPack>> getCoinsItems() {
        // Queries the store synchronously on the caller's thread before emitting, so the subject's
        // latest value reflects this query.
        loadDetails(ProductIds.COIN_PRODUCT_IDS);
        publishCoins();
        return coinsSubject;
    }

    @Override
    public void onCreate() {
        connect();
    }

    @Override
    public void clear() {
        // Queued work is discarded, not run, and callbacks of purchases still in flight will not
        // fire.
        disconnect();
        synchronized (this) {
            pendingCallbacks.clear();
            connectedRunnables.clear();
            readyRunnables.clear();
        }
    }

    @Override
    public void connect() {
        store.startConnection(this, this::onConnected);
    }

    @Override
    public void disconnect() {
        store.endConnection(this);
        synchronized (this) {
            connected = false;
            ready = false;
        }
    }

    private void onConnected() {
        List<Runnable> toRun;
        synchronized (this) {
            connected = true;
            // Copies and clears under the lock, then runs the copies outside it, so they can queue
            // more work or call synchronized methods.
            toRun = new ArrayList<>(connectedRunnables);
            connectedRunnables.clear();
        }
        // Owned purchases are refreshed before the queued work runs, so that work sees them
        // through findPurchase.
        refreshPurchases();
        for (Runnable runnable : toRun) {
            runnable.run();
        }
        // fetchProductDetails calls onProductsLoaded synchronously once the query returns, and
        // that call sets ready.
        fetchProductDetails(getSkus(), this::onProductsLoaded);
    }

    /**
     * Builds the list in COIN_PRODUCT_IDS order and skips any id the store returned no details
     * for; with none loaded, an empty list is emitted.
     */
    private void publishCoins() {
        List<CoinsPack> coins = new ArrayList<>();
        for (String id : ProductIds.COIN_PRODUCT_IDS) {
            ProductDetails details = productDetails.get(id);
            if (details != null) {
                coins.add(new CoinsPack(details.getId(), details.getDescription(), null, details.getPrice()));
            }
        }
        coinsSubject.onNext(coins);
    }

    private void onProductsLoaded() {
        publishCoins();
        // Receives the live concurrent map, so later loadDetails calls also change what it holds.
        braneDorManager.onPricesLoaded(productDetails);

        List<Runnable> toRun;
        synchronized (this) {
            ready = true;
            toRun = new ArrayList<>(readyRunnables);
            readyRunnables.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    /** The callback gets the product id only when the store delivers the purchase. */
    @Override
    public void purchase(String productId, OnProductCallback callback) {
        // The callback is stored before the flow starts, so a delivery that reaches
        // onPurchasesUpdated during the flow finds it.
        synchronized (this) {
            if (callback != null) {
                pendingCallbacks.put(productId, callback);
            }
        }
        int code = store.launchPurchaseFlow(productId);
        // Any non-OK launch drops the callback, but only codes other than USER_CANCELED reach the
        // error callback, so a cancelled dialog stays silent.
        if (code != StoreBillingService.OK) {
            synchronized (this) {
                pendingCallbacks.remove(productId);
            }
            if (code != StoreBillingService.USER_CANCELED) {
                reportError(new BillingError());
            }
        }
    }

    @Override
    public void subscribe(String productId) {
        purchase(productId, null);
    }

    @Override
    public void purchaseSubscription(String sku, PurchaseInfo purchaseInfo) {
        purchase(sku, null);
    }

    @Override
    public void requestProductInfo(String sku, SubscribeInfo subscribeInfo) {
        subscribe(sku);
    }

    /**
     * Its callers pass a product id: a held purchase of it is consumed (the QA screen's full
     * application); one not held is bought, as rejectPurchase does (a coin pack of the coins bank,
     * consumed once the store delivers it), with the result coming through the purchase observable.
     */
    @Override
    public void consume(String productPurhaseToken) {
        // The argument is looked up as a sku in the owned cache, and the consume then uses the
        // held purchase's token.
        Purchase purchase = findPurchase(productPurhaseToken);
        if (purchase != null) {
            consumePurchase(purchase.getAccountToken());
        } else {
            purchase(productPurhaseToken, null);
        }
    }

    private void consumePurchase(String productPurhaseToken) {
        // The cache entry is removed only when the store reports OK; on failure the purchase stays
        // cached.
        if (store.consume(productPurhaseToken) == StoreBillingService.OK) {
            removePurchaseByToken(productPurhaseToken);
        }
    }

    @Override
    public Observable<Purchase> getPurchaseObservable() {
        return purchaseSubject;
    }

    @Override
    public Collection<String> getSkus() {
        // Returns a new list on each call, in this order: coin ids, the extra id of each coin id,
        // discount ids, subscriptions, then the full application. With n coin ids, that gives 2n
        // entries before the discount ids.
        List<String> skus = new ArrayList<>(ProductIds.COIN_PRODUCT_IDS);
        for (String id : ProductIds.COIN_PRODUCT_IDS) {
            skus.add(ProductIds.toExtraId(id));
        }
        skus.addAll(ProductIds.DISCOUNT_PRODUCT_IDS);
        skus.addAll(SUBSCRIPTION_IDS);
        skus.add(FULL_APPLICATION_ID);
        return skus;
    }

    @Override
    public void fetchProductDetails(Collection<String> skus, OnFinishedListener onFinishedListener) {
        // Synchronous, and the listener is called even when the store returned no products.
        loadDetails(skus);
        if (onFinishedListener != null) {
            onFinishedListener.onFinished();
        }
    }

    /**
     * Returns only what this query returned, keyed by sku in store order, while also merging it
     * into the shared cache; ids the store does not know are absent from both.
     */
    private Map<String, ProductDetails> loadDetails(Collection<String> skus) {
        Map<String, ProductDetails> result = new LinkedHashMap<>();
        for (StoreBillingService.StoreProduct product : store.queryProducts(skus)) {
            ProductDetails details = new ProductDetails(product.sku, product.currencyCode, product.description,
                    product.price, product.priceAmountMicros, product.introductoryPrice,
                    product.introductoryPriceCycles);
            productDetails.put(product.sku, details);
            result.put(product.sku, details);
        }
        return result;
    }

    @Override
    public Single<ProductDetails> getProductDetails(String billingProductId) {
        // Deferred: nothing runs until subscription, and then it runs on the subscriber's thread.
        // Cached details win; otherwise only this id is queried, and an id the store lacks fails
        // with RequestProductsException.
        return Single.fromCallable(() -> {
            ProductDetails details = productDetails.get(billingProductId);
            if (details == null) {
                details = loadDetails(Collections.singletonList(billingProductId)).get(billingProductId);
            }
            if (details == null) {
                throw new RequestProductsException();
            }
            return details;
        });
    }

    @Override
    public Single<Map<String, ProductDetails>> getProductDetailsMap(Collection<String> skus) {
        // Queries the store on each subscription instead of reading the cache.
        return Single.fromCallable(() -> loadDetails(skus));
    }

    /** Restores the packs the store says are owned, then reports the end. */
    @Override
    public void restorePurchases(OnFinishedListener onFinishedListener) {
        // The cache is refreshed and then copied under the lock, so the purchase manager is called
        // on a snapshot without the lock held.
        refreshPurchases();
        List<Purchase> owned;
        synchronized (this) {
            owned = new ArrayList<>(purchases.values());
        }
        for (Purchase purchase : owned) {
            if (ProductIds.isSetId(purchase.getSku())) {
                purchaseManager.restorePurchase(this, purchase.getSku(), PurchaseType.RESTORED.toString());
            }
        }
        if (onFinishedListener != null) {
            onFinishedListener.onFinished();
        }
    }

    @Override
    public void requestSubscriptionsAsync(OnGetProductsListener listener) {
        Map<String, ProductDetails> subscriptions = loadDetails(SUBSCRIPTION_IDS);
        // An empty map means the store returned none of the subscription ids, and it is reported
        // as an error rather than as an empty result.
        if (subscriptions.isEmpty()) {
            listener.onGetError();
        } else {
            listener.onGetProducts(subscriptions);
        }
    }

    @Override
    public Single<List<PurchaseHistoryItem>> queryPurchases() {
        // Deferred like getProductDetails; each history entry keeps only its sku and purchase
        // time.
        return Single.fromCallable(() -> {
            List<PurchaseHistoryItem> items = new ArrayList<>();
            for (StoreBillingService.StorePurchase purchase : store.queryPurchaseHistory()) {
                items.add(new PurchaseHistoryItem(purchase.sku, purchase.purchaseTime));
            }
            return items;
        });
    }

    @Override
    public void refreshPurchases() {
        // The store is queried outside the lock, then the cache is replaced in one locked step.
        // Purchases the store no longer reports disappear, and readers never see a half-filled
        // map.
        List<StoreBillingService.StorePurchase> owned = store.queryOwnedPurchases();
        synchronized (this) {
            purchases.clear();
            for (StoreBillingService.StorePurchase purchase : owned) {
                purchases.put(purchase.sku, toPurchase(purchase));
            }
        }
    }

    @Override
    public synchronized void clearPurchaseCache() {
        purchases.clear();
    }

    @Nullable
    @Override
    public synchronized Purchase findPurchase(String sku) {
        return purchases.get(sku);
    }

    /**
     * Takes the restored items (purchases or product ids) and keeps and passes on those that the
     * store really holds.
     */
    @Override
    public void handleRestoredPurchases(List<Object> restored) {
        // Each item becomes a sku (its own sku for a Purchase, otherwise its string form) and is
        // matched against one query of owned purchases. Items the store does not hold are ignored,
        // and only matches are cached and emitted.
        if (restored == null) {
            return;
        }
        List<StoreBillingService.StorePurchase> owned = store.queryOwnedPurchases();
        for (Object item : restored) {
            String sku = item instanceof Purchase ? ((Purchase) item).getSku() : String.valueOf(item);
            for (StoreBillingService.StorePurchase storePurchase : owned) {
                if (storePurchase.sku.equals(sku)) {
                    Purchase purchase = toPurchase(storePurchase);
                    synchronized (this) {
                        purchases.put(sku, purchase);
                    }
                    purchaseSubject.onNext(purchase);
                }
            }
        }
    }

    @Override
    public void acknowledge(String productId) {
        // Looks the purchase up by sku; when nothing is cached for the id, no acknowledge is sent.
        Purchase purchase = findPurchase(productId);
        if (purchase != null) {
            store.acknowledge(purchase.getAccountToken());
        }
    }

    @Override
    public void runOnConnected(Runnable runnable) {
        // Same queue-or-run pattern as onBillingReady, but keyed on the connection flag.
        synchronized (this) {
            if (!connected) {
                connectedRunnables.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    /**
     * Buys a product with no callback of its own (the buy buttons of the offers, the boost dialog
     * and the no-ads pack); the result comes through the purchase observable.
     */
    @Override
    public void rejectPurchase(String productId) {
        purchase(productId, null);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<StoreBillingService.StorePurchase> delivered) {
        // A non-OK update is dropped whole: nothing is cached and any pending callback stays
        // registered.
        if (responseCode != StoreBillingService.OK) {
            return;
        }
        for (StoreBillingService.StorePurchase storePurchase : delivered) {
            Purchase purchase = toPurchase(storePurchase);
            OnProductCallback callback;
            // Caching and taking the callback share one lock, so each callback is removed and run
            // at most once.
            synchronized (this) {
                purchases.put(purchase.getSku(), purchase);
                callback = pendingCallbacks.remove(purchase.getSku());
            }
            // The full application's signed receipt is kept; the server verifies it later.
            if (FULL_APPLICATION_ID.equals(purchase.getSku()) && storePurchase.signature != null) {
                signedDataStore.saveSignedData(storePurchase.originalJson, storePurchase.signature);
            }
            // A coin pack is consumed and then consumePurchase removes the entry just cached, so a
            // successful consume leaves no coin pack in purchases; other products are acknowledged
            // and stay cached.
            if (ProductIds.COIN_PRODUCT_IDS.contains(purchase.getSku())) {
                consumePurchase(purchase.getAccountToken());
                CoinsManager.getInstance().sync();
            } else {
                store.acknowledge(purchase.getAccountToken());
            }
            // Subscribers of the purchase observable learn of the purchase before its own callback
            // runs.
            purchaseSubject.onNext(purchase);
            if (callback != null) {
                callback.onResult(purchase.getSku());
            }
        }
    }

    /**
     * Linear search for the first purchase with this token; an unknown token changes nothing.
     */
    private synchronized void removePurchaseByToken(String token) {
        String sku = null;
        for (Purchase purchase : purchases.values()) {
            if (purchase.getAccountToken().equals(token)) {
                sku = purchase.getSku();
                break;
            }
        }
        if (sku != null) {
            purchases.remove(sku);
        }
    }

    private void reportError(Throwable error) {
        // Reads the field once, so a concurrent setErrorCallback cannot make it null between the
        // check and the call.
        ErrorCallback callback = errorCallback;
        if (callback != null) {
            callback.onError(error);
        }
    }

    private static Purchase toPurchase(StoreBillingService.StorePurchase purchase) {
        return new Purchase(purchase.sku, purchase.orderId, purchase.purchaseToken, purchase.purchaseTime);
    }
}
