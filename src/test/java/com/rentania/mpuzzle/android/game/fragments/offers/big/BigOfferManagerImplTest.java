/*
 * Exercises BigOfferManagerImpl directly, without launching an activity. It is built over
 * OfferPreferences on the Robolectric application and the app component's data controller. The
 * puzzles counter kept in the settings is set by hand to cross the show thresholds. The stored
 * start time is moved back so that resume() finds the timer expired. A second manager over a new
 * OfferPreferences then reads the same stored state.
 */
package com.rentania.mpuzzle.android.game.fragments.offers.big;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.di2.AppComponentHolder;

/**
 * The big offer (conversion offer) is first offered after 5 solved puzzles in its standard
 * form; once its 8 h timer has run out it turns to the discount form, which is kept in the settings
 * (a new manager resumes it) and offered again 10 puzzles after the standard one was left.
 */
@RunWith(RobolectricTestRunner.class)
public class BigOfferManagerImplTest {

    @Test
    public void standardOfferTurnsToDiscountWhenTimerRunsOut() {
        Context context = RuntimeEnvironment.getApplication();
        // as MainActivityModule.provideOfferSettings / provideBigOffer build them
        OfferSettings settings = new OfferPreferences(context);
        BigOfferManager offer = new BigOfferManagerImpl(settings,
                AppComponentHolder.getInstance().getAppComponent().getDataController());

        assertFalse("no puzzles counted yet", offer.canShowOffer());
        // Resetting before setCount clears whatever the counter held from the first canShowOffer
        // call, so the thresholds are probed from a known state.
        settings.getPuzzlesCounter().reset();
        settings.getPuzzlesCounter().setCount(4);
        assertFalse("4 puzzles are not enough", offer.canShowOffer());
        settings.getPuzzlesCounter().setCount(5);
        assertTrue(offer.canShowOffer());
        assertTrue(offer.isStandard());
        assertEquals("greatoffer", offer.getTypeName());

        // the offer was shown 9 hours ago: its 8 h countdown has run out
        settings.setBigOfferStartTime(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(9));
        offer.resume();
        assertTrue(offer.isDiscount());
        assertEquals("greatofferdiscount", offer.getTypeName());
        // The standard counter records the puzzle count at which the standard offer was left, here
        // 5. The discount threshold counts from it: 5 + 10 = 15, which is why 14 fails and 15
        // passes below.
        assertEquals(5, settings.getStandardCounter().getNotAcceptedCount());

        // A fresh OfferPreferences over the same context reads what the first one wrote, so this
        // checks the stored settings rather than the first manager's memory.
        BigOfferManager resumed = new BigOfferManagerImpl(new OfferPreferences(context),
                AppComponentHolder.getInstance().getAppComponent().getDataController());
        assertTrue("the discount state is kept", resumed.isDiscount());
        settings.getPuzzlesCounter().setCount(14);
        assertFalse(resumed.canShowDiscount());
        settings.getPuzzlesCounter().setCount(15);
        assertTrue("discount offered 10 puzzles after the standard offer was left", resumed.canShowDiscount());
    }
}
