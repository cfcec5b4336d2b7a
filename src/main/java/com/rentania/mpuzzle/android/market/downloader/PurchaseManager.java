/*
 * Coordinates buying or restoring a pack. processPurchase reports a missing item id, reports
 * success at once for a pack already active or current in the static DownloadQueue, and fetches
 * the product from the shop when none is given. It then resolves restore information and runs a
 * DownloadRunnable on a new thread. handleServerResult either records the purchase state and
 * starts PackDownloaderService, or on status "4" starts a subscription purchase or rejects the
 * purchase through billing. Callbacks from the worker thread are posted to the main thread, and
 * purchaseObservable exposes the same flow as an RxJava Completable.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.PackageFiles;
import app.download.DownloadCallback;
import app.download.DownloadItem;
import app.download.DownloadQueue;
import app.download.PrepareInfo;
import app.errors.RxErrorConsumer;
import app.shop.api.ProductDetailsResponse;
import app.user.PurchaseKeyStore;

import data.DataController;

import device.DeviceUtils;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.Purchase;
import com.rentania.mpuzzle.android.billing.PurchaseInfo;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.PurchasedState;
import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.BillingUtils;
import com.rentania.utils.CrashLogger;

import app.drabera.SignedDataStore;

import shop.ShopApiClient;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PurchaseManager {

    private final PackagesRepository packRepository;
    private final DataController store;
    private final SignedDataStore productSource;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PurchaseManager(
            DataController store,
            PackagesRepository packRepository,
            SignedDataStore productSource) {
        this.store = store;
        this.packRepository = packRepository;
        this.productSource = productSource;
    }

    /**
     * Returns the progress value of the active queue item with this code as its version, or -1
     * when no active item has the code.
     */
    public int getPackVersion(String code) {
        for (DownloadItem item: getPacks()) {
            if (item.getCode().equals(code)) {
                return item.getProgress();
            }
        }
        return -1;
    }

    public List<String> getOwnedPackIds() {
        List<String> locallyOwned = new ArrayList<>();
        for (DownloadItem item: getPacks()) {
            locallyOwned.add(item.getCode());
        }
        return locallyOwned;
    }

    /**
     * A product counts as available while its purchase request is pending and after it becomes
     * active in the queue.
     */
    public boolean isAvailable(@NonNull String productId) {
        return DownloadQueue.isPending(productId) || isLocallyOwned(productId);
    }

    /**
     * A restore has no Product and no name, so processPurchase always fetches the product from the
     * server first.
     */
    public void restorePurchase(BillingSystem billing, String packId, String purchaseType) {
        PrepareInfo prepare = DownloadRunnable.newRequest(
                packId, null, PurchaseType.fromType(purchaseType));
        processPurchase(billing, null, prepare, null, null);
    }

    public void purchase(@Nullable BillingSystem billing, Product product, PrepareInfo prepare) {
        processPurchase(billing, product, prepare, null, null);
    }

    public void purchaseWithPayload(
            @Nullable BillingSystem billing, Product product,
            PrepareInfo prepare, @Nullable String payload) {
        processPurchase(billing, product, prepare, payload, null);
    }

    public void purchaseWithCallback(
            @Nullable BillingSystem billing, Product product,
            PrepareInfo prepare, @Nullable DownloadCallback callback) {
        processPurchase(billing, product, prepare, null, callback);
    }

    public void processPurchase(
            @Nullable BillingSystem billing, Product product,
            PrepareInfo prepare, @Nullable String payload,
            @Nullable DownloadCallback callback) {
        final String productCode = prepare.getItemId();
        if (productCode == null) {
            if (callback != null) {
                callback.onError(new Exception("ItemId is NULL"));
            }
            return;
        }
        // Owned means active or currently downloading; the callback gets success without any
        // server request.
        if (isOwned(productCode)) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (product != null) {
            resolveRestoredPurchase(billing, product, prepare, payload, callback, productCode);
        } else {
            // On success the fetched product is saved to the store and then handled exactly as if
            // it had been passed in.
            queryProduct(productCode).subscribe(
                    p -> onProductFetched(billing, prepare, payload, callback, productCode, p),
                    new RxErrorConsumer(e -> onProductError(productCode, callback, e)));
        }
    }

    private void resolveRestoredPurchase(@Nullable BillingSystem billing, Product product,
                                         PrepareInfo prepare, @Nullable String payload,
                                         @Nullable DownloadCallback callback, String productCode) {
        // Restore information replaces the request only for restored or subscribed products, and
        // only when the request is not itself a subscription.
        if (BillingUtils.isRestoredOrSubscribed(product) && !prepare.isSubscription()) {
            prepare = restoreProductInfo(billing, product);
            if (prepare == null) {
                Exception e = new Exception(
                        "No restored product info: isRestored = " + product.isRestored() +
                            ", isSubscribed = " + product.isSubscribed() +
                            ", RestoreInfo = null, code = " + productCode);
                if (callback != null) {
                    callback.onError(e);
                }
                if (DeviceUtils.isDebug()) {
                    CrashLogger.logException(e);
                }
            }
        }
        runPurchaseTask(billing, product, prepare, payload, callback);
    }

    /**
     * Synchronized on the manager, so ownership checks from the main thread and from download
     * threads do not overlap.
     */
    private synchronized boolean isOwned(String productCode) {
        return isLocallyOwned(productCode) || DownloadQueue.isCurrent(productCode);
    }

    @Nullable
    private PrepareInfo restoreProductInfo(@Nullable BillingSystem billing, Product product) {
        final String code = product.getCode();
        final String name = product.getName();
        // Preference order: a billing purchase with account id and token gives RESTORED, then a
        // type derived from the product; with neither, coins are synced and null is returned.
        final Purchase purchase = billing != null ? billing.findPurchase(code) : null;
        if (purchase != null) {
            return DownloadRunnable.newRequestWithAccount(code, name,
                    purchase.getAccountId(), purchase.getAccountToken(), PurchaseType.RESTORED);
        }
        PurchaseType type = BillingUtils.getRestoreOrSubscribeType(product);
        if (type != null) {
            return DownloadRunnable.newRequest(code, name, type);
        }
        CoinsManager.getInstance().sync();
        return null;
    }

    private List<DownloadItem> getPacks() {
        return DownloadQueue.getActive();
    }

    private void handleServerResult(DownloadItem packState, Product product,
                                    BillingSystem billing, PrepareInfo prepare) {
        // Checked again because another download for the same code may have started since the
        // request was sent.
        if (isOwned(packState.getCode())) return;

        boolean isSubscription = packState.getPurchaseType()
                .equals(PurchaseType.SUBSCRIBE.toString());

        // A pack already in the repository is not downloaded again; its state becomes RESTORED
        // only when the stored product is subscribed and this result is not a subscription.
        if (packRepository.getPackageByName(packState.getCode()) != null) {
            Product productData = store.getProduct(packState.getCode());
            if (productData != null && productData.isSubscribed() && !isSubscription) {
                store.savePurchasedState(new PurchasedState(product.getCode(),
                        PurchasedState.PurchaseState.RESTORED));
            }
            return;
        }

        // Status "ok" with a URL starts the download; special-category products are marked DAILY
        // first so the content loader also fetches extra pictures.
        if (packState.getStatus().equals("ok") && packState.getUrl() != null) {
            if (product.isSpecialCategory()) {
                packState.setPackType(PackType.DAILY);
            }
            PurchaseKeyStore.getInstance().removePurchaseKey(packState.getCode());
            PackDownloaderService.startPackDownload(packState);
            store.savePurchasedState(new PurchasedState(product.getCode(),
                    isSubscription ? PurchasedState.PurchaseState.SUBSCRIBED
                            : PurchasedState.PurchaseState.RESTORED));
            if (isSubscription) {
                PurchaseKeyStore.getInstance().addSubscribeKey(product.getCode());
            }
        } else if (packState.getStatus().equals("4") && !isOwned(packState.getCode()) && billing != null) {
            if (prepare.isSubscription()) {
                final PurchaseInfo purchaseInfo = new PurchaseInfo(prepare.getItemId());
                billing.purchaseSubscription(prepare.getSku(), purchaseInfo);
            } else {
                billing.rejectPurchase(packState.getCode());
            }
        }
    }

    /**
     * Locally owned means active in DownloadQueue; isOwned additionally counts the item currently
     * downloading.
     */
    private boolean isLocallyOwned(@NonNull String productId) {
        return DownloadQueue.isActive(productId);
    }

    private void fetchProductFromServer(String productCode, SingleEmitter<Product> emitter)
            throws Exception {
        // ProductInfoCallback completes the Single: a product on success, otherwise an error.
        ShopApiClient.create().requestProductInfo(productCode, new ProductInfoCallback(this, emitter, productCode));
    }

    private void onProductFetched(BillingSystem billing, PrepareInfo prepare, String payload,
                                  DownloadCallback callback, String productCode, Product product)
            throws Exception {
        store.saveProduct(product);
        resolveRestoredPurchase(billing, product, prepare, payload, callback, productCode);
    }

    private static void onProductError(
            String productCode, DownloadCallback callback, Throwable t) {
        Exception e = new Exception("No server product: " + productCode);
        if (callback != null) {
            callback.onError(e);
        }
        if (DeviceUtils.isDebug()) {
            CrashLogger.logException(e);
        }
    }

    public Completable purchaseObservable(BillingSystem billing,
                                          @Nullable Product product, PrepareInfo prepare) {
        // Completes when processPurchase reports success, including immediately for an already
        // owned pack, and fails on any error it reports.
        return Completable.create(emitter ->
                requestPurchase(billing, product, prepare, emitter));
    }

    private void requestPurchase(BillingSystem billing, Product product,
                                 PrepareInfo prepare, CompletableEmitter emitter) throws Exception {
        processPurchase(billing, product, prepare, null, new CompletionCallback(this, emitter));
    }

    private void runPurchaseTask(@Nullable BillingSystem billing, Product product,
                                 PrepareInfo prepare, @Nullable String payload,
                                 @Nullable DownloadCallback callback) {
        // Marked pending before the thread starts so isAvailable is true during the server
        // request; both outcomes below clear the mark after posting the callback.
        DownloadQueue.addPending(product.getCode());
        new Thread(new DownloadRunnable(PackageFiles.getPackagesPath(), prepare, productSource) {

            @Override
            void onResult(DownloadItem packItem) {
                packItem.setProduct(product);
                if (payload != null) {
                    packItem.setPayload(payload);
                }
                handleServerResult(packItem, packItem.getProduct(), billing, prepare);
                if (callback != null) {
                    // The runnable reports from its own thread, so callbacks are posted to the
                    // main looper.
                    mainHandler.post(callback::onSuccess);
                }
                DownloadQueue.removePending(product.getCode());
            }

            @Override
            void onError(String productId, Exception e) {
                Timber.e(e.toString());
                if (callback != null) {
                    mainHandler.post(() -> callback.onError(e));
                }
                DownloadQueue.removePending(product.getCode());
            }
        }).start();
    }

    private Single<Product> queryProduct(String productCode) {
        return Single.create(emitter ->
                fetchProductFromServer(productCode, emitter));
    }

    public enum DownloadState {
        NONE, DOWNLOAD, FINISH
    }

    class CompletionCallback implements DownloadCallback {

        final CompletableEmitter emitter;

        CompletionCallback(PurchaseManager manager, CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onError(Throwable t) {
            emitter.onError(t);
        }

        @Override
        public void onSuccess() {
            emitter.onComplete();
        }
    }

    class ProductInfoCallback implements Callback<ProductDetailsResponse> {

        final SingleEmitter<Product> emitter;
        final String productCode;

        ProductInfoCallback(PurchaseManager manager, SingleEmitter<Product> emitter, String productCode) {
            this.emitter = emitter;
            this.productCode = productCode;
        }

        @Override
        public void onFailure(Call<ProductDetailsResponse> call, Throwable t) {
            emitter.onError(t);
        }

        @Override
        public void onResponse(Call<ProductDetailsResponse> call, Response<ProductDetailsResponse> response) {
            // A missing response, body or product becomes ProductNotFoundException; onProductError
            // then reports its own "No server product" exception instead of this one.
            if (response == null || response.body() == null || response.body().getProduct() == null) {
                this.emitter.onError(new ProductNotFoundException(productCode));
                return;
            }

            Product product = response.body().getProduct();
            this.emitter.onSuccess(product);
        }
    }
}
