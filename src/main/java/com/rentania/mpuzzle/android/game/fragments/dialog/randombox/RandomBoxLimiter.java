/*
 * Declares the counter and gating calls that the random box dialog queries; RandomBoxLimiterImpl
 * backs them with stored preferences.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

public interface RandomBoxLimiter {
    int getPeriod();

    void checkDailyReset();

    void markOpened();

    int getRemainingToNext();

    boolean canOpenFree();

    boolean isFreeCardReady();

    void resetProgress();
}
