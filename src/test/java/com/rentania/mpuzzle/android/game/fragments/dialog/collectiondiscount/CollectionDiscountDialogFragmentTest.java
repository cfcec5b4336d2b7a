/*
 * Places the collection discount dialog through the activity's navigation, as the home popups do.
 * It checks that showing the dialog records a countdown start time in OfferPreferences no earlier
 * than the moment before placement, and that the ribbon's text changes as time passes.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;
import com.rentania.mpuzzle.android.game.fragments.offers.big.OfferPreferences;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The collection discount offer, placed as the home popups place it, starts the offer's 24 h
 * countdown (its start time is kept in the offer settings), and its ribbon counts the time down.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionDiscountDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offerStartsItsCountdown() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.await(activity::getContentFragment);
        // Taken before placing the dialog, because any start time written by showing it must be at
        // or after this moment. For example, with before=1000, a start stamped 1005 passes and a
        // stale 900 fails.
        long before = System.currentTimeMillis();
        activity.getNavigation().placeDialog(new DialogNavigationFactory().forUnlocked());
        CollectionDiscountDialogFragment offer = RunningApp.await(() -> RunningApp.find(activity, CollectionDiscountDialogFragment.class));
        assertNotNull("collection discount shown", offer);
        long start = new OfferPreferences(activity).getNonPayedDiscountStartTime();
        assertTrue("countdown started now: " + start, start >= before);
        TextView ribbon = offer.requireView().findViewById(R.id.ribbon);
        // The first reading must be non-empty so the later comparison has something to differ
        // from.
        String first = ribbon.getText().toString();
        assertTrue("ribbon shows the time left: " + first, first.length() > 0);
        // Polls until the ribbon text differs from the first reading. Returning null while the
        // text is unchanged keeps the await going, so a ribbon that never ticks ends as null and
        // fails.
        assertNotNull("the ribbon counts down from " + first, RunningApp.await(() ->
                ribbon.getText().toString().equals(first) ? null : ribbon.getText().toString()));
    }
}
