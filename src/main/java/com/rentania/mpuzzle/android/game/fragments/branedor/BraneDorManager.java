/*
 * Runs the timed 24-hour offer. It decides whether an offer may be shown, starts and stops its
 * countdown, caches store prices, and publishes timer, price and dismiss events as Rx streams.
 * Offer data such as start time and kind comes from BraneDorSource. The last-chance label is kept
 * in the attached OfferSettings, and whether that label is empty tells a running offer from an
 * ended one. Presenters subscribe to the streams. After bindLifecycle the countdown follows start
 * and stop events. attachView must come before any call that reads the label without a null check.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;

import com.rentania.mpuzzle.android.billing.ProductDetails;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.CountdownObservables;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferSettings;
import com.rentania.utils.Pair;

import data.DataController;

import app.offers.OfferSystemState;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import packtype.BraneDor;

import io.reactivex.Observable;

public class BraneDorManager {

    /**
     * The offer length, added to the stored start time to find when the offer ends.
     */
    private static final long OFFER_DURATION = TimeUnit.HOURS.toMillis(24);

    private BraneDorSource dataSource;
    private final DataController billing;

    private PublishSubject<Boolean> dismissSubject;
    private PublishSubject<Map<ShopOffer.OfferKind, String>> pricesSubject;
    /**
     * Seeded with -1 so that a new subscriber gets a value before any tick. The BehaviorSubject
     * replays the latest count, while the two PublishSubjects deliver only events sent after
     * subscription.
     */
    private BehaviorSubject<Long> secondsLeftSubject;

    private Disposable timerSubscription;
    /**
     * Price string per offer kind, filled by onPricesLoaded. The same map object is returned by
     * getPrices and emitted to price subscribers.
     */
    private Map<ShopOffer.OfferKind, String> prices = new HashMap<>();

    private OfferSettings offerView;

    public BraneDorManager(DataController billingDataProvider) {
        secondsLeftSubject = BehaviorSubject.createDefault((long) -1);
        dataSource = new BraneDorRepository();
        billing = billingDataProvider;

        dismissSubject = PublishSubject.create();
        pricesSubject = PublishSubject.create();
    }

    /**
     * Counts down the seconds actually left, so restarting after a stop resumes toward the real
     * end time. When nothing is left, the expiry path runs only if an offer is still recorded as
     * active, and no countdown starts.
     */
    private void startTimer() {
        long secondsLeft = getRemainingSeconds();
        if (secondsLeft <= 0) {
            if (getActiveOfferType() != null) {
                onTimerExpired();
            }
            return;
        }

        timerSubscription = CountdownObservables.countdownDaily(secondsLeft)
                .subscribe(this::onTimerTick);
    }

    private void stopTimer() {
        if (timerSubscription != null)
            timerSubscription.dispose();
    }

    private void resetTimer() {
        stopTimer();
        // Emitting 0 makes timer subscribers take the countdown as finished.
        secondsLeftSubject.onNext((long) 0);
    }

    private boolean hasActiveOffer() {
        // Active means a start time is stored, not that time remains. An offer past its 24 hours
        // still counts as active until it is cleared.
        return dataSource.getRemainingMillis() > 0;
    }

    private void onTimerTick(Long time) throws Exception {
        secondsLeftSubject.onNext(time);
        // Expiry handling runs on every tick at or below zero, not just the first.
        if (time <= 0)
            onTimerExpired();
    }

    private boolean canShowOffer() {
        // True only when the source does not block offers, the stored kind is not
        // FOUR_FOR_ONE_PRICE, and no offer is running.
        return !dataSource.isOfferBlocked() && dataSource.getOfferType() !=
                ShopOffer.OfferKind.FOUR_FOR_ONE_PRICE && !hasActiveOffer();
    }

    private Long getOfferDuration() {
        return OFFER_DURATION;
    }

    public void clearOffer() {
        dataSource.clearOffer();
    }

    public void stopOffer() {
        deactivateOffer();
        dataSource.resetSession();
        // offerView is used here without a null check, so attachView must have been called first.
        offerView.clearIgnoredOffers();
    }

    public void endOffer() {
        // Resetting first emits 0 to timer subscribers, before the offer is cleared and the
        // dismiss event is sent.
        resetTimer();
        stopOffer();
    }

    public void setOfferLabel(String label) {
        if (offerView != null)
            offerView.setLastChanceTypeName(label);
    }

    public void attachView(OfferSettings view) {
        offerView = view;
    }

    public void startOffer() {
        // Nothing happens while an offer is active, so reopening keeps the original end time. The
        // full count is pushed before the countdown begins, so subscribers see it at once.
        if (!hasActiveOffer()) {
            dataSource.startTimer();

            secondsLeftSubject.onNext(getRemainingSeconds());
            startTimer();
        }
    }

    public void onOfferStateChanged(String offerId) {
        if (offerView != null) {
            offerView.addIgnoredOffer(offerId);
        }
    }

    /**
     * Ties the countdown to the owner's lifecycle: ticks run between ON_START and ON_STOP, and
     * each start recomputes the count from the stored start time.
     */
    public void bindLifecycle(LifecycleOwner lifecycle) {
        lifecycle.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            void onStart() {
                startTimer();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            void onStop() {
                stopTimer();
            }
        });
    }

    public void onTimerExpired() {
        // On the first expiry the saved kind's name becomes the label, which switches
        // getOfferState to SuperOfferEnded. A later expiry, with a label already set, stops the
        // countdown and emits 0.
        if (TextUtils.isEmpty(offerView.getLastChanceTypeName()))
            offerView.setLastChanceTypeName(getSavedOfferType().name());
        else
            resetTimer();
    }

    public void deactivateOffer() {
        clearOffer();
        setOfferLabel("");

        // Subscribers to the dismiss stream learn that the stored offer and its label are now
        // cleared.
        dismissSubject.onNext(true);
    }

    public ShopOffer.OfferKind getActiveOfferType() {
        return hasActiveOffer() ? dataSource.getOfferType() : null;
    }

    public OfferSystemState getOfferState() {
        return TextUtils.isEmpty(offerView.getLastChanceTypeName()) ?
                OfferSystemState.SuperOffer : OfferSystemState.SuperOfferEnded;
    }

    public String getOfferName() {
        return offerView != null ? offerView.getLastChanceTypeName() : "";
    }

    public ShopOffer.OfferKind getSavedOfferType() {
        return dataSource.getOfferType();
    }

    public ShopOffer.OfferKind getAvailableOffer() {
        // Returns the pending kind only when an offer may be shown and the source judges that kind
        // eligible; otherwise returns null.
        if (!canShowOffer()) {
            return null;
        }

        ShopOffer.OfferKind offer = dataSource.getPendingOffer();
        if (offer == null) {
            return null;
        }

        return dataSource.isEligible(offer) ? offer : null;
    }

    public Pair<String, String> getPricePair(ShopOffer.OfferKind offerType) {
        // For a discounted kind, the pair is (price of its non-discount kind, price of the kind
        // itself). Either side stays null until that price is cached.
        String discountPrice = prices.get(offerType);

        offerType = ShopOffer.OfferKind.toNonDiscount(offerType);
        String normalPrice = prices.get(offerType);

        return new Pair<>(normalPrice, discountPrice);
    }

    public Map<ShopOffer.OfferKind, String> getPrices() {
        return prices;
    }

    /**
     * Keeps the store's price of each offer kind that the details list holds and sends the prices
     * to the price stream, also when none is listed.
     */
    public void onPricesLoaded(Map<String, ProductDetails> details) {
        for (ShopOffer.OfferKind kind : ShopOffer.OfferKind.values()) {
            ProductDetails product = details.get(kind.getInApp());
            if (product != null)
                prices.put(kind, product.getPrice());
        }
        // The live map is emitted, so subscribers and getPrices callers share the same object.
        pricesSubject.onNext(prices);
    }

    public long getRemainingSeconds() {
        // Example: an offer started 23 hours ago gives 86,400,000 − 82,800,000 = 3,600,000 ms,
        // which is 3600 s. Past 24 hours the result is negative, and with no start time stored (0)
        // it is far below zero.
        long remainingMs = dataSource.getRemainingMillis() + getOfferDuration() - System.currentTimeMillis();

        // toSeconds truncates, so 999 ms left reads as 0 and counts as expired.
        return TimeUnit.MILLISECONDS.toSeconds(remainingMs);
    }

    @WorkerThread
    public BraneDor getProductDetails(ShopOffer.OfferKind offerType) {
        return dataSource.getProductDetails(offerType);
    }

    public Observable<Map<ShopOffer.OfferKind, String>> getPricesObservable() {
        return pricesSubject;
    }

    public Observable<Long> getTimerObservable() {
        return secondsLeftSubject;
    }

    @WorkerThread
    public boolean isProductReady(ShopOffer.OfferKind offerKind) {
        // Ready requires three things: a cached price, product details from the source, and a
        // billing product for the first product id in those details.
        if (!prices.containsKey(offerKind)) {
            return false;
        }

        BraneDor data = dataSource.getProductDetails(offerKind);
        if (data == null) {
            return false;
        }

        return billing.getProduct(data.products.get(0)) != null;
    }

    public void prolongOffer() {
        // The timer is extended only when canShowOffer holds, meaning no offer is running and
        // offers are not blocked.
        if (canShowOffer())
            dataSource.extendTimer();
    }

    public Observable<Boolean> getDismissObservable() {
        return dismissSubject;
    }
}
