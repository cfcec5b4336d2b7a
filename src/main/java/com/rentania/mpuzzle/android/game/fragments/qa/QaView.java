/*
 * Defines what the QA presenter can call on its screen: one init call carries every switch state,
 * two calls fill the achievement and package pickers, and the rest report the outcome of test
 * actions or end the loading state. The offer timer arrives as an OfferTimerState of Boolean and
 * Long instead of a single flag.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import java.util.List;

import achievements.AchieveManager;
import observable.OfferTimerState;

/**
 * The QA screen as its presenter sees it: the switches' stored states, the lists to pick from,
 * and the outcome of the test actions.
 */
public interface QaView {

    /**
     * Every switch is a positional boolean, so callers must keep this exact order; swapping two
     * still compiles.
     */
    void init(boolean drabeRaVisible,
              boolean premiumVisible,
              boolean unlimitedEnergyAvailable,
              boolean subscribAvailable,
              boolean randomboxMagiccardEverytimeAvailable,
              boolean skipVideoAdAvailable,
              boolean offerPuzzles,
              boolean timerEnabled,
              boolean ignorePurchases,
              boolean fastMissionComplete,
              boolean rateIt,
              boolean assembledPacksLabelEnabled,
              boolean subscribeDiscountEnabled,
              boolean mopubTestConfig,
              boolean exactNotificationsEnabled,
              boolean bigOfferEnabled,
              boolean promocodeForNonPayedEnabled,
              OfferTimerState<Boolean, Long> offerTimer,
              boolean noAdsEnableIgnorePuzzles,
              boolean quickZenvaRio,
              boolean isQuickShowInGameGift);

    void initAchievements(AchieveManager.Achievement... list);

    void initPackageIds(List<String> list);

    void showToast(String text);

    void showPurchaseSuccess();

    void showPurchaseError(Throwable e);

    void showCollectEventPointsInfo(String text);

    void hideLoading();
}
