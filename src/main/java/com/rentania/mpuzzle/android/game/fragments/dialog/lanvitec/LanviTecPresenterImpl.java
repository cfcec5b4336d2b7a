/*
 * Drives the LanviTec promo dialog. On attachView it subscribes on the main thread to LanviTec
 * state; it closes the view when no promo action exists and otherwise shows a slide chosen from
 * the action's progress. slideIndex holds the current slide, and onNextClicked branches on it:
 * slide 0 advances to slide 1, slide 3 starts a free purchase of the promoted package, and any
 * other index opens the partner app. detachView clears subscriptions so the presenter can be
 * attached again.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import com.rentania.mpuzzle.android.market.downloader.DownloadRunnable;
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.lanvitec.LanviTec;

import analytics.AnalyticsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import device.DeviceUtils;

import packtype.LanviTecModel;

public class LanviTecPresenterImpl extends ViewAttacher<LanviTecView> implements LanviTecPresenter {

    private LanviTecModel promoResponse;
    private CompositeDisposable disposables;

    private BillingSystem billingSystem;
    private final PurchaseManager downloadManager;
    private LanviTec lanviTec;

    /**
     * Starts at -1, below every computed index, so the first showCurrentSlide always sets it.
     */
    private int slideIndex = -1;

    public LanviTecPresenterImpl(BillingSystem billingSystem, PurchaseManager downloadManager, LanviTec lanviTec) {
        this.billingSystem = billingSystem;
        this.downloadManager = downloadManager;
        this.lanviTec = lanviTec;

        this.disposables = new CompositeDisposable();
    }

    @Override
    public void attachView(LanviTecView view) {
        super.attachView(view);

        disposables.add(lanviTec.getStateObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePromoLoaded));
    }

    private void handlePromoLoaded(LanviTecModel promoModel) throws Exception {
        if (promoModel.isPromoActionMissing()) {
            view.closeWindow();
        } else {
            promoResponse = promoModel;
            showCurrentSlide();
        }
    }

    private void showCurrentSlide() {
        // The reward check runs only while the action is neither started nor completed.
        if(!promoResponse.getPromoAction().isStarted() && !promoResponse.getPromoAction().isCompleted()) {
            lanviTec.checkPromoReward();
        }

        lanviTec.markPromoDismissed(promoResponse.getPromoAction().getActionId());

        // Not started gives 0, started gives 2 and completed gives 3, with completed winning; for
        // example, an action both started and completed yields 3.
        int index = 0;
        if (promoResponse.getPromoAction().isStarted()) {
            index = 2;
        }
        if (promoResponse.getPromoAction().isCompleted()) {
            index = 3;
        }
        // never go back to an earlier slide
        if (slideIndex < index) {
            slideIndex = index;
        }

        // The slide list must hold at least slideIndex + 1 entries, or get throws.
        view.showSlide(promoResponse.getSettings().getSlides().get(slideIndex), false);
    }

    @Override
    public void detachView() {
        super.detachView();

        // Cleared, not disposed, so a later attachView on the same presenter can add subscriptions.
        disposables.clear();
    }

    @Override
    public void onNextClicked() {
        switch (slideIndex) {
            case 0:
                // Moves from slide 0 to 1 with animation; a later state update keeps slide 1,
                // because its computed index 0 is lower.
                slideIndex++;
                view.showSlide(promoResponse.getSettings().getSlides().get(slideIndex), true);
                break;
            case 3:
                // Without a network the purchase is skipped and an error is shown, but the window
                // closes in both cases.
                if (DeviceUtils.isNetworkAvailable()) {
                    lanviTec.checkPromoInstallation();
                    downloadManager.purchase(billingSystem, null, DownloadRunnable.newRequest(promoResponse.getSettings().getPackageId(), null, PurchaseType.FREE));
                } else {
                    view.showInternetError();
                }
                view.closeWindow();
                break;
            // Reached for slides 1 and 2: it prefetches promos if the action hasn't started, logs
            // the transition with whether the bundle id is installed, then opens that app and
            // closes.
            default:
                if (!promoResponse.getPromoAction().isStarted()) {
                    lanviTec.prefetchPromos();
                }

                AnalyticsManager.getInstance()
                        .transitionStarted(
                                promoResponse.getPromoAction().getPartnerApp(),
                                DeviceUtils.isAppInstalled(ResourceUtils.getInstance().getContext(), promoResponse.mBundleId),
                                AnalyticsManager.TransitionType.ExtendedLanviTec);
                view.openApp(promoResponse.mBundleId);
                view.closeWindow();
        }
    }
}
