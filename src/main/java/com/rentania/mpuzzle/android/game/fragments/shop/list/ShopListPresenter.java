/*
 * Drives the full shop list screen. It turns ShopData from the data source into list items for the
 * view, tracks the special-offer tab state from a timer stream, and schedules a one-time automatic
 * popup after loading. Data and offer-state LiveData are observed from the constructor on, while
 * the Rx subscriptions for the offer timer and no-ads changes are added in attachView and cleared
 * in detachView. currentOffer is shared by the timer handler, showBraneDor and hideBraneDor: it is
 * set on the first tick of an offer and reset to null when the timer reaches zero.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.text.TextUtils;

import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorManager;
import com.rentania.mpuzzle.android.game.fragments.offers.OffersSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;

import app.user.PuzzleAccessChecker;
import vip.VipAccountStorage;
import shop.ShopConstants;
import events.ShopEventListener;
import app.offers.OfferSystemState;
import analytics.Location2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopListPresenter extends ShopListBasePresenter<ShopListFullView> implements ShopSearchContract {
    private ShopListDataSource dataSource;
    private BillingSystem billingManager;
    private BraneDorManager braneDorManager;
    private GamePreferences settings;
    /**
     * Null while no offer is being counted down; filled on the first timer tick or by
     * hideBraneDor.
     */
    private ShopOffer.OfferKind currentOffer;
    /**
     * Passed unchanged to the factory when building the featured list.
     */
    private int mode;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private OffersSettings offersSettings;
    private ShopListFactory factory;
    /**
     * Holds one flag per presenter, so the automatic popup is scheduled at most once for its
     * lifetime.
     */
    private final AutoDownloadRequest autoDownloadRequest = new AutoDownloadRequest();

    /** The one auto-download of this shop visit: pending until it has been started once. */
    private static final class AutoDownloadRequest {
        private boolean pending = true;

        boolean isPending() {
            return pending;
        }

        void clear() {
            pending = false;
        }
    }

    public ShopListPresenter(int mode,
                             ShopListDataSource dataSource,
                             ShopListRouter listRouter,
                             ShopView shopView,
                             ShopListStatus sessionState,
                             ShopEventListener offerTimer,
                             ShopConstants shopConstants,
                             PurchaseManager purchaseManager,
                             BillingSystem billingSystem,
                             BraneDorManager braneDorManager,
                             GamePreferences settings,
                             OffersSettings offersSettings,
                             ShopListFactory factory) {
        super(shopView, listRouter, sessionState, offerTimer, purchaseManager, shopConstants, offersSettings);
        this.dataSource = dataSource;
        this.billingManager = billingSystem;
        this.braneDorManager = braneDorManager;
        this.settings = settings;
        this.mode = mode;

        // observeForever has no lifecycle owner, so these observers stay active whether or not a
        // view is attached; onDataChanged therefore checks view itself.
        dataSource.getData().observeForever(this::onDataChanged);
        this.dataSource.getOfferState().observeForever(this::dispatchEvent);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.offersSettings = offersSettings;
        this.factory = factory;
    }

    /**
     * Ignores ticks while a big offer is active. Example: ticks 30, 29, ... 1 set the tab to
     * SuperOffer on the first tick and update the timer on each tick; tick 0 marks the offer
     * ended, waits for dismissal and clears currentOffer.
     */
    private void onOfferTimerTick(Long seconds) throws Exception {
        if (!offersSettings.isBigOfferActive()) {
            if (seconds == 0) {
                view.updateBraneDorTab(currentOffer, OfferSystemState.SuperOfferEnded);
                // Subscribes to the dismiss stream so the tab drops to None once it emits true.
                subscribeToOfferEnd();
                currentOffer = null;
                return;
            }

            if (currentOffer == null) {
                currentOffer = braneDorManager.getActiveOfferType();
                view.updateBraneDorTab(currentOffer, OfferSystemState.SuperOffer);
            }

            view.updateBraneDorTimer(seconds);
        }
    }

    /**
     * A true emission refreshes the items without clearing the featured list; false is ignored.
     */
    private void onPurchasesChanged(Boolean changed) throws Exception {
        if (changed) {
            refreshItems(false);
        }
    }

    @Override
    public void showBraneDor() {
        ShopOffer.OfferKind offerKind =
                currentOffer;
        // A non-empty offers log is read as an offer name and opens the purchase in the ended
        // state. Otherwise the current offer, which may be null, is opened with the state from
        // settings.
        String productIdOrOfferType = offersSettings.getOffersLog();

        if (!TextUtils.isEmpty(productIdOrOfferType)) {
            offerKind = ShopOffer.OfferKind.fromName(productIdOrOfferType);
            navigator.purchase(
                    offerKind,
                    OfferSystemState.SuperOfferEnded
            );
            view.updateBraneDorTab(null, OfferSystemState.SuperOffer);
        } else {
            navigator.purchase(offerKind, offersSettings.getCurrentOffer());
        }
    }

    @Override
    public void refreshItems(boolean cleanFeaturedList) {
        // cleanFeaturedList is also passed on as the data source's loading flag.
        super.refreshItems(cleanFeaturedList);
        dataSource.setLoading(cleanFeaturedList);
        // Purchases are refreshed only while no offer prices are known.
        if (braneDorManager.getPrices().isEmpty()) {
            billingManager.refreshPurchases();
        }
    }

    @Override
    public void attachView(ShopListFullView view) {
        super.attachView(view);
        // Added on every attach and cleared on detach, so re-attaching does not leave duplicate
        // subscriptions.
        disposables.add(braneDorManager.getTimerObservable().subscribe(this::onOfferTimerTick));
        disposables.add(offersSettings.getNoAdsObservable().subscribe(this::onPurchasesChanged));
    }

    private void startAutoDownload() throws Exception {
        navigator.showPopup(Location2.Auto);
    }

    @Override
    public void hideBraneDor() {
        // Uses the same offers-log test as showBraneDor to choose between the ended tab and the
        // active offer.
        if (!TextUtils.isEmpty(offersSettings.getOffersLog())) {
            view.updateBraneDorTab(currentOffer, OfferSystemState.SuperOfferEnded);
        } else {
            currentOffer = braneDorManager.getActiveOfferType();
            view.updateBraneDorTab(currentOffer, OfferSystemState.SuperOffer);
        }
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        super.onLoadingChanged(loading);
        // Set on every loading change, whether loading is true or false.
        settings.setShopWasVisited(true);

        // The popup needs loading true, the one-time request still pending, a logged-in user and a
        // non-VIP account.
        if (loading
                && autoDownloadRequest.isPending()
                && PuzzleAccessChecker.getInstance().isLoggedIn()
                && !VipAccountStorage.getInstance().isVip()) {
            // auto download starts one second after loading
            disposables.add(io.reactivex.Completable.complete()
                    .delay(1000L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::startAutoDownload));

            // Cleared right after scheduling. If detachView clears the disposables within that
            // second, the popup does not run and is not scheduled again.
            autoDownloadRequest.clear();
        }
    }

    @Override
    public void onSearch(String term) {
        navigator.openCategory(term);
    }

    /**
     * Does nothing without an attached view. Null data yields an empty list, and the inherited
     * loading flag is passed to the factory.
     */
    private void onDataChanged(ShopData data) {
        if (view != null) {
            List<ShopItem> items = new ArrayList<>();

            if (data != null) {
                items = factory.buildFeaturedList(mode, data.firstProducts, data.secondProducts, data.products, loading, data.subscribed);
                // Download states are applied before the list reaches the view, and sessionState
                // is reloaded for each new data set.
                updateDownloadStates(items);
                sessionState.reload();
            }

            view.setListData(items);
            view.updateLoadIndicator(false);
            // The built list is kept as the presenter's current items after the view has received
            // it.
            this.items = items;
        }
    }

    private void subscribeToOfferEnd() {
        disposables.add(braneDorManager.getDismissObservable()
                .subscribe(this::onOfferEnded));
    }

    private void onOfferEnded(Boolean ended) throws Exception {
        if (ended) {
            view.updateBraneDorTab(null, OfferSystemState.None);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear rather than dispose keeps the container usable, so the next attachView can add
        // subscriptions again.
        disposables.clear();
    }
}
