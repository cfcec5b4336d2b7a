/*
 * Drives the ad-loading dialog: startLoading shows a loader and asks the ad API whether a rewarded
 * video is ready within ten seconds. ready() then tries the rewarded ad and falls back to an
 * interstitial, while notReady() goes straight to the interstitial; if that also fails the view
 * shows a failure panel. A close listener, registered only while a view is attached, schedules the
 * window to close two seconds after an ad ends. Outcome flags live in the shared AdsLoadState,
 * which notifyResult turns into at most one callback to the listener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.adloader;

import com.evrito.mopub.advertisement.AdFormat;
import com.evrito.mopub.advertisement.adapter.AdAdapter;
import com.evrito.mopub.advertisement.adapter.AdReadyListener;
import com.evrito.mopub.advertisement.listeners.AdAdapterListener;
import com.evrito.mopub.advertisement.listeners.AdAdapterListenerStub;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import com.rentania.mpuzzle.android.game.fragments.ViewAttacher;
import reward.RewardInfo;
import app.ads.mopub.MopubAdApi;
import analytics.AnalyticsManager;
import io.reactivex.Completable;

public class AdLoaderPresenter extends ViewAttacher<AdLoaderView> implements AdLoaderContract, AdReadyListener {

    private MopubAdApi adManager;
    private DialogAdLoader.AdLoaderListener listener;

    /**
     * Set after the first notifyResult so later calls send nothing more to the listener.
     */
    private boolean resultSent;

    private RewardInfo adPlacement;
    private int adIndex = 0;

    private AdsLoadState state;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * An interstitial close counts as completion; a rewarded close consumes the reward flag and
     * counts as completion only when complete is true, otherwise it just schedules the window
     * close.
     */
    private AdAdapterListener adListener = new AdAdapterListenerStub() {
        @Override
        public void onAdClose(AdAdapter ad, boolean complete) {
            super.onAdClose(ad, complete);
            switch (ad.getFormat()) {
                case INTERSTITIAL:
                    onAdCompleted();
                    break;
                case REWARDED_VIDEO:
                    adManager.consumeRewarded(true);
                    if (complete) {
                        onAdCompleted();
                    } else {
                        scheduleWindowClose();
                    }
                    break;
            }
        }
    };

    public AdLoaderPresenter(MopubAdApi adManager, DialogAdLoader.AdLoaderListener listener, RewardInfo adPlacement, int adIndex, AdsLoadState state) {
        this.adManager = adManager;
        this.listener = listener;
        this.adPlacement = adPlacement;
        this.adIndex = adIndex;
        this.state = state;
    }

    /**
     * Recording false makes notifyResult report a load failure; the fail panel and the analytics
     * event are skipped when no view is attached.
     */
    private void onLoadFailed() {
        state.setAdShown(false);
        if (hasView()) {
            view.showContentFail();
            reportAdResult(true, false);
        }
    }

    private void retryShow() {
        showAdIfReady();
    }

    /**
     * The handled flag in the shared state lets only the first caller schedule a close, even if
     * both onResume and the close callback report completion. The delayed close runs on the main
     * thread and is disposed if detachView clears the disposables first.
     */
    private void scheduleWindowClose() {
        if (!state.getAdCloseHandled()) {
            state.setAdCloseHandled(true);
            disposables.add(Completable.complete()
                    .delay(2000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::closeWindowIfAttached));
        }
    }

    private void onAdCompleted() {
        state.setUserWatchedFullVideo(true);
        scheduleWindowClose();
    }

    private void closeWindowIfAttached() throws Exception {
        if (hasView()) {
            view.closeWindow();
        }
    }

    private void reportAdResult(boolean watch, boolean success) {
        AnalyticsManager.getInstance().loadingAds(watch, success);
    }

    /**
     * Interstitial fallback; if none can be shown either, the load is treated as failed.
     */
    private void showAdIfReady() {
        if (adManager.showInterstitial(false, null, null)) {
            state.setAdShown(true);
        } else {
            onLoadFailed();
        }
    }

    /**
     * Analytics logs a successful load before the rewarded show is attempted; a false return falls
     * back to the interstitial.
     */
    private void showAd() {
        reportAdResult(true, true);
        if (adManager.showRewarded(false, adPlacement, adIndex)) {
            state.setAdShown(true);
        } else {
            retryShow();
        }
    }

    @Override
    public void notifyResult() {

        if (resultSent)
            return;

        // Null means neither a show nor a failure was ever recorded, and that is reported as an
        // interrupted watch.
        if (state.getAdShown() == null) {
            listener.onAdWatchInterrupted();
        } else if (state.getAdShown()) {
            if (state.getUserWatchedFullVideo()) {
                listener.onAdShown();
            } else {
                listener.onAdWatchInterrupted();
            }
        } else {
            listener.onAdLoadFail();
        }

        resultSent = true;
    }

    @Override
    public void attachView(AdLoaderView view) {
        super.attachView(view);
        // Added on each attach and removed in detachView, so ad closes are handled only while a
        // view is attached.
        adManager.addListener(adListener);
    }

    @Override
    public void onOkClicked() {
        reportAdResult(true, false);
        view.closeWindow();

    }

    @Override
    public AdsLoadState getState() {
        return state;
    }

    @Override
    public void onCancelClicked() {
        reportAdResult(false, false);
        view.closeWindow();
    }

    @Override
    public void notReady() {
        if (hasView()) {
            retryShow();
        }
    }

    @Override
    public void startLoading(boolean init) {
        // With init false only the loader is shown and no new readiness check starts.
        view.showContentLoader();
        if (init) {
            // The answer arrives later through ready or notReady, and both do nothing if the view
            // has been detached by then.
            adManager.isReady(AdFormat.REWARDED_VIDEO, 10000L, this);
        }
    }

    @Override
    public void onResume() {
        // If consumeRewarded returns true, the watch counts as completed and the window close is
        // scheduled.
        if (adManager.consumeRewarded(true)) {
            onAdCompleted();
        }
    }

    @Override
    public void ready() {
        if (hasView()) {
            showAd();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        adManager.removeListener(adListener);
        // Clearing the composite keeps it usable, so this presenter can be attached again.
        disposables.clear();
    }

    @Override
    public void onPause() {
        //Nothing to do
    }

}
