/*
 * Implements the billing contract without contacting any store: each call either does nothing,
 * answers at once, or fails with NoIapException. Listener-style methods call their listeners
 * synchronously on the caller's thread, so code waiting for a finish or an error carries on
 * immediately. Product detail lookups return a Single that errors, queryPurchases yields an empty
 * list, and the purchase stream is a subject that nothing in this class emits into.
 */
package com.rentania.mpuzzle.android.billing;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController;
import com.rentania.mpuzzle.android.exceptions.NoIapException;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.android.user.coins.CoinsPack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.ads.mopub.MopubAdApi;
import analytics.SubscribeInfo;
import data.DataController;
import app.drabera.SignedDataStore;

import io.reactivex.Observable;
import io.reactivex.Single;

public class NoIapBillingSystem implements BillingSystem {

    /**
     * A PublishSubject passes on only items pushed after a subscriber joins; no method here pushes
     * any, so subscribers receive no purchases.
     */
    private io.reactivex.subjects.PublishSubject<Purchase> purchaseSubject;

    /**
     * Every collaborator is accepted and ignored; only the subject is created.
     */
    public NoIapBillingSystem(BaseActivity baseActivity, AppNavigator appNavigator, DataController dataController, PurchaseManager purchaseManager, BraneDorManager vipOfferManager, MopubAdApi mopubAdApi, CollectEventController collectEventController, BigOfferManager bigOfferManager, OffersSettings offersSettings, SignedDataStore signedDataStore) {
        purchaseSubject = io.reactivex.subjects.PublishSubject.create();
    }

    @Override
    public void setErrorCallback(ErrorCallback errorCallback) {
        // Reports NoIapException synchronously while the callback is being set, instead of keeping
        // the callback.
        errorCallback.onError(new NoIapException());
    }

    @Override
    public void onBillingReady(Runnable runnable) {

    }

    @Override
    public Observable<List<CoinsPack>> getCoinsItems() {
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void purchase(String productId, OnProductCallback callback) {
        // Calls back at once with the same product id, with no store flow in between.
        callback.onResult(productId);
    }

    @Override
    public void subscribe(String productId) {

    }

    @Override
    public void consume(String productPurhaseToken) {

    }

    @Override
    public Observable<Purchase> getPurchaseObservable() {
        // The same subject instance is returned on every call.
        return purchaseSubject;
    }

    @Override
    public Collection<String> getSkus() {
        // A new empty list is returned on each call, so a caller that changes it doesn't affect
        // later calls.
        return new ArrayList<>();
    }

    @Override
    public void fetchProductDetails(Collection<String> skus, OnFinishedListener onFinishedListener) {
        // Completes immediately; the given skus are not examined.
        onFinishedListener.onFinished();
    }

    @Override
    public Single<ProductDetails> getProductDetails(String billingProductId) {
        // Subscribers get onError with NoIapException instead of a result; getProductDetailsMap
        // below behaves the same.
        return Single.error(new NoIapException());
    }

    @Override
    public Single<Map<String, ProductDetails>> getProductDetailsMap(Collection<String> skus) {
        return Single.error(new NoIapException());
    }

    @Override
    public void purchaseSubscription(String sku, PurchaseInfo purchaseInfo) {
    }

    @Override
    public void requestProductInfo(String sku, SubscribeInfo subscribeInfo) {
    }

    @Override
    public void restorePurchases(OnFinishedListener onFinishedListener) {
        onFinishedListener.onFinished();
    }

    @Override
    public void requestSubscriptionsAsync(OnGetProductsListener listener) {
        // Always reports an error and never calls onGetProducts.
        listener.onGetError();
    }

    @Override
    public Single<List<PurchaseHistoryItem>> queryPurchases() {
        // fromCallable waits until subscription, and each subscriber gets its own new empty list.
        return Single.fromCallable(ArrayList::new);
    }

    @Override
    public void refreshPurchases() {

    }

    @Override
    public void clearPurchaseCache() {

    }

    @Override
    public Purchase findPurchase(String sku) {
        // No purchase is ever found, which the Nullable return in the interface allows.
        return null;
    }

    @Override
    public void handleRestoredPurchases(List<Object> purchases) {

    }

    @Override
    public void acknowledge(String productId) {

    }

    @Override
    public void runOnConnected(Runnable runnable) {

    }

    @Override
    public void rejectPurchase(String productId) {

    }
}
