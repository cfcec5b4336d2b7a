/*
 * Static setters that assign each dependency straight into a FragmentLikeActivity field, one
 * method per field, with no checks. MainActivity later reads the values written here for
 * navigation, intent routing, bonuses and tutorial state.
 */
package com.rentania.mpuzzle.android.activities;

import com.rentania.mpuzzle.android.PuzzleProvider;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import com.rentania.utils.lanvitec.LanviTec;

import behaviour.BehaviourManager;
import app.brarotix.BonusStateController;
import intent.IntentProcessor;

/**
 * Field setters for FragmentLikeActivity. MainActivity.onCreate reads mLanviTec before
 * super.onCreate, so that field must be set during injection, not later.
 */
public final class FragmentLikeActivityInjector {
    public static void injectBehaviourManager(FragmentLikeActivity instance, BehaviourManager mBehaviourManager) {
        instance.mBehaviourManager = mBehaviourManager;
    }

    /**
     * mRenraLorManager holds a BonusStateController. MainActivity sets its player name from the
     * device id and calls resumeBonus on every resume.
     */
    public static void injectRenraLorManager(FragmentLikeActivity instance, BonusStateController mRenraLorManager) {
        instance.mRenraLorManager = mRenraLorManager;
    }

    public static void injectLanviTec(FragmentLikeActivity instance, LanviTec mLanviTec) {
        instance.mLanviTec = mLanviTec;
    }

    /**
     * MainActivity sends three kinds of intent through the processor set here: the launch intent
     * in onStart, intents from onNewIntent and install-referrer deep links.
     */
    public static void injectIntentNavigationHandler(FragmentLikeActivity instance, IntentProcessor mIntentNavigationHandler) {
        instance.mIntentNavigationHandler = mIntentNavigationHandler;
    }

    public static void injectLifecycleLogger(FragmentLikeActivity instance, LifecycleLogger mLifecycleLogger) {
        instance.mLifecycleLogger = mLifecycleLogger;
    }

    public static void injectNavigation(FragmentLikeActivity instance, AppNavigator mNavigation) {
        instance.mNavigation = mNavigation;
    }

    public static void injectPopupQueue(FragmentLikeActivity instance, PopupQueue mPopupQueue) {
        instance.mPopupQueue = mPopupQueue;
    }

    public static void injectTransationParamsProvider(FragmentLikeActivity instance, PopupParamsFactory mTransationParamsProvider) {
        instance.mTransationParamsProvider = mTransationParamsProvider;
    }

    /**
     * mTutorialGameManager holds a PuzzleProvider. MainActivity resets its tutorial-shown flag
     * when a deep-link result clears the stack.
     */
    public static void injectTutorialGameManager(FragmentLikeActivity instance, PuzzleProvider mTutorialGameManager) {
        instance.mTutorialGameManager = mTutorialGameManager;
    }
}
