/*
 * Keeps the random box counters in the GamePreferences singleton: a count of distinct days with an
 * ad watch, the last watch time, the last magic card offer time and an open count. A free card
 * becomes ready on every 30th counted day. A free open is refused while the open count equals 1,
 * or when the offer time already falls on today.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.text.format.DateUtils;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

public class RandomBoxLimiterImpl implements RandomBoxLimiter {
    private final GamePreferences settings = GamePreferences.getInstance();

    @Override
    public void checkDailyReset() {
        // A day is counted only when the stored time is not today, so repeated calls on one day
        // add at most 1; the time is then refreshed in every case.
        if (!DateUtils.isToday(settings.getRandomBoxWatchAdsLastTime())) {
            settings.increaseRandomBoxWatchAdsDaysCount();
        }
        settings.setRandomBoxWatchAdsLastTime(System.currentTimeMillis());
    }

    @Override
    public int getRemainingToNext() {
        // Days left in the current 30-day cycle: a count of 45 gives 30 - 15 = 15, and a count of
        // 30 gives 30, never 0.
        return 30 - settings.getRandomBoxWatchAdsDaysCount() % 30;
    }

    @Override
    public void markOpened() {
        settings.setRandomBoxMagicCardOfferShowTime(System.currentTimeMillis());
    }

    @Override
    public boolean canOpenFree() {
        if(settings.getRandomBoxOpenCount() == 1){
            return false;
        }
        else{
            return !DateUtils.isToday(settings.getRandomBoxMagicCardOfferShowTime());
        }
    }

    @Override
    public boolean isFreeCardReady() {
        int watchedTimes = settings.getRandomBoxWatchAdsDaysCount();
        // True on counts 30, 60, 90 and so on; zero is excluded even though 0 % 30 is 0.
        return watchedTimes != 0 && watchedTimes % 30 == 0;
    }

    @Override
    public void resetProgress() {
        settings.increaseRandomBoxOpenCount();
    }

    @Override
    public int getPeriod() {
        return 30;
    }
}
