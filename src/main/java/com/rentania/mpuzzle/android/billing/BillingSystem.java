/*
 * Declares the billing operations the app relies on: connecting and disconnecting, running work
 * once billing is ready or connected, loading product details, purchasing, subscribing, consuming,
 * acknowledging and restoring purchases, and a stream of purchases. Results arrive through the
 * nested listener interfaces, through RxJava Observable and Single values, or by a synchronous
 * lookup with findPurchase, which may return null.
 */
package com.rentania.mpuzzle.android.billing;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.user.coins.CoinsPack;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import analytics.SubscribeInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Billing abstraction; products are addressed by string SKU and async results come back as Observable or
 * Single streams or as callbacks.
 */
public interface BillingSystem {

    /**
     * The parameter is Nullable, so an implementation has to accept null as a valid argument here.
     */
    void setErrorCallback(@Nullable ErrorCallback errorCallback);

    void onBillingReady(Runnable runnable);

    Observable<List<CoinsPack>> getCoinsItems();

    void connect();

    void disconnect();

    void purchase(String productId, OnProductCallback callback);

    void subscribe(String productId);

    void consume(String productPurhaseToken);

    Observable<Purchase> getPurchaseObservable();

    Collection<String> getSkus();

    void fetchProductDetails(Collection<String> skus, OnFinishedListener onFinishedListener);

    Single<ProductDetails> getProductDetails(String billingProductId);

    Single<Map<String, ProductDetails>> getProductDetailsMap(Collection<String> skus);

    void purchaseSubscription(String sku, PurchaseInfo purchaseInfo);

    void requestProductInfo(String sku, SubscribeInfo subscribeInfo);

    void restorePurchases(OnFinishedListener onFinishedListener);

    void requestSubscriptionsAsync(OnGetProductsListener listener);

    Single<List<PurchaseHistoryItem>> queryPurchases();

    void refreshPurchases();

    void clearPurchaseCache();

    @Nullable
    Purchase findPurchase(String sku);

    void handleRestoredPurchases(List<Object> purchases);

    void acknowledge(String productId);

    void runOnConnected(Runnable runnable);

    void rejectPurchase(String productId);

    void onCreate();

    void clear();

    /**
     * Receives the product id that the purchase call concerned.
     */
    interface OnProductCallback {
        void onResult(String productId);
    }

    interface OnFinishedListener {
        void onFinished();
    }

    /**
     * Success and failure are separate methods; the success one carries a String-keyed map of
     * details and the error one carries no cause.
     */
    interface OnGetProductsListener {
        void onGetProducts(Map<String, ProductDetails> products);

        void onGetError();
    }

    interface ErrorCallback {
        void onError(Throwable e);
    }
}
