/*
 * Turns shop list clicks into purchase requests, and turns download broadcasts into one LiveData
 * stream that the list observes. The constructor ties a single receiver to the fragment's
 * lifecycle. The receiver is registered with BroadcastManager on ON_START and unregistered on
 * ON_STOP, so broadcasts sent while the fragment is stopped are never seen. onDownloadEvent and
 * onPackClick both post PackInfo values, so observers get updates from either path through the
 * same getPackInfo stream. onBuyClick works out a purchase type and hands a download request to
 * the PurchaseManager, whose progress this class hears only through those broadcasts.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.shop.AssetProduct;
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.BillingUtils;
import com.rentania.utils.SimpleBroadcastReceiver;

import app.download.PrepareInfo;
import broadcast.BroadcastManager;

/**
 * The shop list's link to purchases and downloads: starts a pack's purchase and passes the
 * download broadcasts on as PackInfo (code, action, progress) while the screen is started.
 */
public class ShopListProductLoaderImpl implements ShopView {

    /**
     * Extras read from download broadcasts. An event is passed on only when its id extra is a
     * String.
     */
    private static final String EXTRA_ID = "com.ximad.mpuzzle.extra.ID";
    private static final String EXTRA_PROGRESS = "com.ximad.mpuzzle.extra.PROGRESS";
    /**
     * Reused by onPackClick, so an asset pack looks to observers exactly like a finished download.
     */
    private static final String ACTION_DOWNLOAD_FINISH = "com.ximad.mpuzzle.action.DOWNLOAD_FINISH";

    private final Context context;
    private final BillingSystem billingSystem;
    private final PackagesRepository packagesRepository;
    private final PurchaseManager downloadManager;
    /**
     * Every write uses postValue, so values may come from any thread. If several are posted before
     * the main thread runs, observers see only the last one.
     */
    private final MutableLiveData<PackInfo> packInfo = new MutableLiveData<>();
    /**
     * Created once and reused, so each ON_START and ON_STOP pair registers and unregisters the
     * same instance.
     */
    private final SimpleBroadcastReceiver receiver = new SimpleBroadcastReceiver(this::onDownloadEvent);

    public ShopListProductLoaderImpl(Context context, BillingSystem billingSystem, Fragment fragment,
                                     PackagesRepository packagesRepository, PurchaseManager downloadManager) {
        this.context = context;
        this.billingSystem = billingSystem;
        this.packagesRepository = packagesRepository;
        this.downloadManager = downloadManager;
        // Registration follows the fragment's started state, so callers never register or
        // unregister the receiver themselves.
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    BroadcastManager.getInstance().registerReceiver(receiver, SimpleBroadcastReceiver.createIntentFilter());
                } else if (event == Lifecycle.Event.ON_STOP) {
                    BroadcastManager.getInstance().unregisterReceiver(receiver);
                }
            }
        });
    }

    private void onDownloadEvent(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A missing extras bundle drops the event, and so does an id that is absent or stored as
        // another type.
        Object id = extras != null ? extras.get(EXTRA_ID) : null;
        if (!(id instanceof String)) {
            return;
        }
        // Progress falls back to 0 when the extra is absent. The broadcast's action is passed
        // through unchanged, so observers tell events apart by it.
        packInfo.postValue(new PackInfo((String) id, intent.getAction(), extras.getInt(EXTRA_PROGRESS, 0)));
    }

    /** An asset pack needs no download: it is reported finished at once. */
    @Override
    public void onPackClick(AssetProduct pack) {
        packInfo.postValue(new PackInfo(pack.getCode(), ACTION_DOWNLOAD_FINISH, 0));
    }

    /**
     * Starts the purchase and download of the pack. Without a given type the pack's own purchase
     * type is used, and a pack that has none is bought for money.
     */
    @Override
    public void onBuyClick(Product product, PurchaseType type) {
        // A non-null type always wins. Example: type is null and BillingUtils returns null for the
        // product, so MONEY is used.
        PurchaseType purchaseType = type != null ? type : BillingUtils.getPurchaseType(product);
        if (purchaseType == null) {
            purchaseType = PurchaseType.MONEY;
        }
        PrepareInfo prepareInfo = DownloadRunnable.newRequest(product.getCode(), product.getName(), purchaseType);
        downloadManager.purchase(billingSystem, product, prepareInfo);
    }

    @Override
    public LiveData<PackInfo> getPackInfo() {
        return packInfo;
    }
}
