/*
 * Contract for the presenter behind a screen of settings toggles and test actions, attached to a
 * QaView through ViewAttachable. The view forwards each user action to one of these methods. Most
 * members switch one named settings flag or fire a single billing, ad, timer, offer or
 * collect-event action. A few keep state that a later call reads, so setCollectEventStage must be
 * called before showCollectEventStage, or the implementation's default stage is used.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState;

import achievements.AchieveManager;

public interface QaPresenter extends ViewAttachable<QaView> {

    void setTimerMinutes(int minutes);

    void setCollectEventLevel(int level);

    void setFlagA(boolean val);

    void setFlagB(boolean val);

    void setFlagC(boolean val);

    void setFlagD(boolean val);

    void setFlagE(boolean val);

    void setFlagF(boolean val);

    void setFlagH(boolean val);

    void setFlagM(boolean val);

    void setFlagN(boolean val);

    void setFlagI(boolean val);

    void setFlagO(boolean val);

    void setFlagG(boolean val);

    void testInAppZero();

    void purchaseFullApplication();

    void activatePack(String id);

    void resetTimer();

    void pauseTimer();

    void clearCollectEventData();

    /**
     * level is a target level; the implementation shifts a stored points offset so that level's
     * star threshold is reached.
     */
    void applyBoostPoints(int level);

    void completeCollectEvent();

    void logInAppTest();

    void logFullApplication();

    void logDeviceId();

    void hideCollectEvent();

    void resetCollectEvent();

    void logMessage(String id);

    void unlockAchievement(AchieveManager.Achievement id);

    void showPackDiscount(String id);

    /**
     * The registered callback forwards errors to the view only while one is attached.
     */
    void subscribeBillingErrors();

    void setFlagJ(boolean subscribed);

    void setFlagK(boolean subscribed);

    void setFlagL(boolean subscribed);

    void setFlagP(boolean subscribed);
    
    void setFlagQ(boolean subscribed);

    void setFlagR(boolean subscribed);

    void setFlagY(boolean subscribed);

    void setFlagS(boolean subscribed);

    /**
     * Only stores the stage; nothing is opened until showCollectEventStage runs.
     */
    void setCollectEventStage(PopupState state);

    void showCollectEventStage();

    void resetQaState();

    void resetAllData();

    void clearCaches();

    void showInterstitialAd();

    void showRewardedVideo();

    /**
     * flag is text that the implementation parses as a long; unparsable text leaves the setting
     * unchanged.
     */
    void setTimedFlag(boolean enabled, String flag);

    void hideCollectEventDialog();
    
}
