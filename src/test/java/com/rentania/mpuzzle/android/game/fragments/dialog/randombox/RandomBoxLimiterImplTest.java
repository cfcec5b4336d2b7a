/*
 * Exercises the random box limiter provided by RandomBoxModule against the GamePreferences
 * singleton. That singleton keeps its values between tests, so each test first reads or resets the
 * state it starts from. Days are simulated by setting the stored times two days back and then
 * calling the limiter's daily check.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.randombox.RandomBoxModule;

/**
 * The random box's limits, over the app's preferences: one free open a day, and the special
 * card after every 30 days on which ads were watched.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomBoxLimiterImplTest {

    /**
     * Milliseconds in a day, 86,400,000; the long literal keeps the product in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The host's clock (which DateUtils.isToday reads) and the app's clock agree, as on a device. */
    @Before
    public void deviceClock() {
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
    }

    @Test
    public void freeOpenOncePerDay() {
        GamePreferences prefs = GamePreferences.getInstance();
        RandomBoxLimiter limiter = new RandomBoxModule(null).provideRandomBoxModel();
        // Resets only when an open is already counted, so the first assertion starts from no opens
        // today.
        if (prefs.getRandomBoxOpenCount() == 1) {
            limiter.resetProgress();
        }
        prefs.setRandomBoxMagicCardOfferShowTime(System.currentTimeMillis() - 2 * DAY);

        assertTrue("free open when none today", limiter.canOpenFree());
        limiter.markOpened();
        assertFalse("a second free open the same day", limiter.canOpenFree());
    }

    @Test
    public void specialCardAfterEveryThirtyAdDays() {
        GamePreferences prefs = GamePreferences.getInstance();
        RandomBoxLimiter limiter = new RandomBoxModule(null).provideRandomBoxModel();
        int days = prefs.getRandomBoxWatchAdsDaysCount();

        // Ads watched on a new day count one day; more ads the same day count nothing.
        prefs.setRandomBoxWatchAdsLastTime(System.currentTimeMillis() - 2 * DAY);
        // The second call sees the time stored by the first as today, so the count rises by
        // exactly one.
        limiter.checkDailyReset();
        limiter.checkDailyReset();
        assertEquals(days + 1, prefs.getRandomBoxWatchAdsDaysCount());

        // Each pass adds one day. From a count of 5 it runs 24 times to reach 29, one short of the
        // next multiple of 30.
        while (prefs.getRandomBoxWatchAdsDaysCount() % 30 != 29) {
            prefs.setRandomBoxWatchAdsLastTime(System.currentTimeMillis() - 2 * DAY);
            limiter.checkDailyReset();
        }
        assertFalse(limiter.isFreeCardReady());
        assertEquals(1, limiter.getRemainingToNext());

        prefs.setRandomBoxWatchAdsLastTime(System.currentTimeMillis() - 2 * DAY);
        limiter.checkDailyReset();
        assertTrue("the 30th day gives the special card", limiter.isFreeCardReady());

        prefs.setRandomBoxWatchAdsLastTime(System.currentTimeMillis() - 2 * DAY);
        // At a count of 31 the special day is past; the next one is at 60, 29 days away.
        limiter.checkDailyReset();
        assertFalse(limiter.isFreeCardReady());
        assertEquals(29, limiter.getRemainingToNext());
    }
}
