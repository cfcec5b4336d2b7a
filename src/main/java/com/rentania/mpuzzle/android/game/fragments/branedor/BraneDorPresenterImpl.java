/*
 * Drives the offer dialog for either a big offer or a timed super offer, chosen by the
 * OfferSystemState passed in. attachView starts the offer and subscribes to its timer. loadOffer
 * reads the offer details on an io thread, then loads the listed products and the prices; details,
 * products and cached-price updates reach the view on the main thread. The secondStepShown flag is
 * true after attach and after returning to the first step, and false once the second step is
 * shown; it gates timer updates and chooses the analytics dialog name. detachView drops all
 * subscriptions and deactivates an offer that has a last-chance label.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.game.fragments.offers.big.BigOfferManager;
import com.rentania.utils.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;

import data.DataController;

import app.offers.OfferSystemState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import packtype.BraneDor;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class BraneDorPresenterImpl extends ViewAttacher<BraneDorView> implements BraneDorPresenter {

    private final DataController productProvider;
    private BillingSystem billingManager;
    private BigOfferManager bigOffer;
    private BraneDorManager offerManager;

    /**
     * Holds every Rx subscription so that detachView can drop them together.
     */
    private CompositeDisposable disposables;
    private OfferSystemState offerType;

    private ShopOffer.OfferKind offerProduct;
    /**
     * Null until onDetailsLoaded runs, so any view call made earlier receives null.
     */
    private ShopOffer offer;

    private boolean secondStepShown;

    public BraneDorPresenterImpl(BillingSystem billingManager,
                                        DataController billingDataProvider,
                                        BraneDorManager offerManager,
                                        BigOfferManager bigOfferManager,
                                        OfferSystemState offerType,
                                        ShopOffer.OfferKind offerProduct) {

        disposables = new CompositeDisposable();

        this.billingManager = billingManager;
        this.offerManager = offerManager;
        this.productProvider = billingDataProvider;
        this.bigOffer = bigOfferManager;
        this.offerType = offerType;
        this.offerProduct = offerProduct;
    }

    private void updateAnalyticsDialogName() {
        String dialog;

        if (isBigOffer()) {
            // Example: a standard big offer with the flag false yields "BigOfferConfirm_1", and a
            // non-standard one with the flag true yields "BigOffer_2".
            int typeNum = bigOffer.isStandard() ? 1 : 2;
            String stepName = secondStepShown ? "_" : "Confirm_";

            dialog = String.format("BigOffer%s", stepName + typeNum);
        }
        else {
            // For other offers, the _Confirm suffix marks a countdown at or below zero. For
            // example, kind id 3 with time left yields "Started_Offer_3".
            if (offerManager.getRemainingSeconds() <= 0) {
                dialog = String.format("Started_Offer_%s%s", offerProduct.getId(), "_Confirm");
            }
            else {
                dialog = String.format("Started_Offer_%s", offerProduct.getId());
            }
        }

        if (hasView()) {
            view.updateDialogName(dialog);
        }
    }

    private String getOfferName(ShopOffer.OfferKind offerKind) {
        // A big offer uses one type name for every kind, so both names built in loadPrices are
        // equal and the set holds a single entry.
        return isBigOffer() ? bigOffer.getTypeName() : offerKind.getInApp();
    }

    private BraneDor getOfferDetails(ShopOffer.OfferKind offerKind, OfferSystemState offerType) {
        if (isBigOffer()) {
            return bigOffer.buildOfferData();
        }

        return offerManager.getProductDetails(offerKind);
    }

    private boolean isBigOffer() {
        return offerType.isBigOffer();
    }

    private boolean isSuperOffer() {
        return offerType.equals(OfferSystemState.SuperOffer);
    }

    private void checkPricesLoaded(ShopOffer.OfferKind offerKind, Map<ShopOffer.OfferKind, String> prices) throws Exception {
        // Runs on each price emission, and closes the dialog with an error when the map is empty
        // or either price of the pair is missing.
        if (prices.isEmpty() || !tryApplyPrices(offerKind)) {
            view.closeWithError();
        }
    }

    private void emitOfferDetails(SingleEmitter<BraneDor> e) throws Exception {
        e.onSuccess(getOfferDetails(offerProduct, offerType));
    }

    private void onDetailsLoaded(BraneDor data) throws Exception {
        // offer must be set before loadDetails and loadPrices start, because both paths later
        // write into it.
        offer = new ShopOffer(data);

        loadDetails(data.products);
        loadPrices(offerProduct);
    }

    private void loadProducts(List<String> productsId, SingleEmitter<List<Product>> e) throws Exception {
        List<Product> products = new ArrayList<>();
        // Ids the provider does not know are skipped, so the list can be shorter than the ids or
        // even empty.
        for (String id : productsId) {
            Product product = productProvider.getProduct(id);
            if (product != null) {
                products.add(product);
            }
        }

        e.onSuccess(products);
    }

    private void onProductsLoaded(List<Product> products) throws Exception {
        offer.setProducts(products);
        view.onProductsLoaded(offer);
    }

    private void emitBigOfferDetails(SingleEmitter<BraneDor> e) throws Exception {
        e.onSuccess(bigOffer.buildOfferData());
    }

    private void onDiscountLoaded(BraneDor braneDor) throws Exception {
        view.updateBigOfferDiscount(braneDor.discount);
    }

    @Override
    public void onStart() {
        // If the big offer is already running when the dialog starts, the dialog closes.
        if (isBigOffer() && bigOffer.isRunning())
            view.closeWindow();
    }

    private void onTimerTick(Long seconds) throws Exception {
        // Timer text changes only while the flag is true. At zero or below, a big offer closes;
        // for other offers, while the flag is true, the analytics name is refreshed and the
        // finished state is shown.
        if (!secondStepShown) {
            view.updateTimer(seconds);
        }

        if (seconds <= 0) {
            if (isBigOffer())
                view.closeWindow();
            else if (!secondStepShown) {
                updateAnalyticsDialogName();
                view.showTimerFinished(offer);
            }
        }
    }

    private void loadPrices(final ShopOffer.OfferKind offerType) {
        // A super offer first tries the cached prices and falls back to waiting on the price
        // stream.
        if (isSuperOffer()) {
            if (!tryApplyPrices(offerType)) {
                // The subscription is made before refreshPurchases, so this PublishSubject
                // subscriber does not miss an emission that the call triggers.
                disposables.add(offerManager.getPricesObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(price -> checkPricesLoaded(offerType, price)));

                billingManager.refreshPurchases();
            }
        }
        else {
            // Asks billing for the details of this kind's product and of its non-discount
            // counterpart. When the fetch finishes, the listener closes the dialog with an error,
            // provided a view is still attached.
            HashSet<String> offers = new HashSet<>();

            String offerName = getOfferName(offerType);
            offers.add(offerName);

            String discountOfferName = getOfferName(ShopOffer.OfferKind.toNonDiscount(offerType));
            offers.add(discountOfferName);

            billingManager.fetchProductDetails(offers, new BillingSystem.OnFinishedListener() {
                @Override
                public void onFinished() {
                    if (hasView()) {
                        view.closeWithError();
                    }
                }
            });
        }
    }

    private void loadDetails(List<String> products) {
        // Products load on an io thread. For big offers, the discount data is built again in a
        // separate Single and applied on its own.
        disposables.add(Single.<List<Product>>create((e) -> loadProducts(products, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductsLoaded));

        if (isBigOffer()) {
            disposables.add(Single.create(this::emitBigOfferDetails)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDiscountLoaded));
        }
    }

    @Override
    public void loadOffer() {
        disposables.add(Single.create(this::emitOfferDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailsLoaded));
    }

    private void enableSecondStep() {
        secondStepShown = true;
        updateAnalyticsDialogName();
    }

    private void disableSecondStep() {
        secondStepShown = false;
        updateAnalyticsDialogName();
    }

    private void applyPrices(String price, String discountPrice) {
        // Prices are stored on the offer even when no view is attached, so a view that reads the
        // offer later still finds them.
        offer.setPrice(price);
        offer.setDiscountPrice(discountPrice);

        if (hasView()) {
            view.onPriceLoaded(offer);
        }
    }

    private void subscribeToTimer() {
        Observable<Long> observable = isBigOffer() ?
                bigOffer.observeTime() :
                offerManager.getTimerObservable();

        // There is no observeOn here, so ticks reach onTimerTick on whatever thread the chosen
        // stream emits on.
        disposables.add(observable.subscribe(this::onTimerTick));
    }

    private boolean tryApplyPrices(ShopOffer.OfferKind offerType) {
        // Succeeds only when both the normal and the discount price for the kind are cached.
        // Otherwise nothing is applied and false tells the caller to fall back.
        Map<ShopOffer.OfferKind, String> prices = offerManager.getPrices();
        if (prices.isEmpty()) {
            return false;
        }

        Pair<String, String> priceData = offerManager.getPricePair(offerType);

        if (priceData.getFirst() == null || priceData.getSecond() == null) {
            return false;
        }

        applyPrices(priceData.getFirst(), priceData.getSecond());

        return true;
    }

    @Override
    public void onBackToFirstStep() {
        view.returnToFirstStep(offer);
        enableSecondStep();
    }

    @Override
    public void onBuyClicked(ShopOffer.OfferKind offerKind) {
        billingManager.rejectPurchase(getOfferName(offerKind));
    }

    @Override
    public void attachView(BraneDorView view) {
        super.attachView(view);

        // Big offers are marked as shown and super offers start their timer; other states do
        // neither. Every state then sets the flag and subscribes to a timer.
        if (isBigOffer()) {
            bigOffer.onShown();
        }
        else if (isSuperOffer()) {
            offerManager.startOffer();
        }
        enableSecondStep();
        // Subscribing after startOffer means the BehaviorSubject first replays the count that
        // startOffer just pushed.
        subscribeToTimer();
    }

    @Override
    public void onShowSecondStep() {
        // Tells the view whether the countdown has already run out, using the same zero cutoff as
        // the manager.
        boolean needEndTimer = offerManager.getRemainingSeconds() <= 0;
        view.showSecondStep(offer, needEndTimer);

        disableSecondStep();
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear, unlike dispose, leaves the container usable if a view is attached again.
        disposables.clear();

        // A non-empty label means the offer reached its last chance. Its kind id, when positive,
        // is recorded as ignored, and then the offer is cleared and dismissed.
        if (!TextUtils.isEmpty(offerManager.getOfferName())) {
            ShopOffer.OfferKind offerType = offerManager.getSavedOfferType();

            if (offerType != null) {
                int id = offerType.getId();
                if (id > 0)
                    offerManager.onOfferStateChanged(String.valueOf(id));
            }

            offerManager.deactivateOffer();
        }
    }
}
