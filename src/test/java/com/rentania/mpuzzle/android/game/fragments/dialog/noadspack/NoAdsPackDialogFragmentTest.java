package com.rentania.mpuzzle.android.game.fragments.dialog.noadspack;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import storebilling.StoreBillingService;
import testing.Finger;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;

/**
 * The no-ads offer, placed as the promo popups place it, shows and its close icon closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoAdsPackDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RunningApp.online();
    }

    @After
    public void tearDown() {
        // The billing service is a process-wide singleton; without this reset its state would
        // carry into later tests in the same run.
        StoreBillingService.getInstance().reset();
        server.stop();
    }

    @Test
    public void offerShowsAndCloses() throws Exception {
        // the offer's buy button shimmers endlessly: the app's frames follow the clock
        MainActivity activity = HomeScreen.launch(null);
        HomeScreen.await(activity::getContentFragment);
        activity.getNavigation().placeDialog(new DialogNavigationFactory().forReset());
        NoAdsPackDialogFragment offer = HomeScreen.await(() -> RunningApp.find(activity, NoAdsPackDialogFragment.class));
        assertNotNull("no-ads offer shown", offer);
        Finger.tap(offer.requireView().findViewById(R.id.closeIcon));
        // The close tap does not remove the fragment at once, so the test polls until find returns
        // null instead of checking once.
        assertTrue("offer closed", HomeScreen.await(() -> RunningApp.find(activity, NoAdsPackDialogFragment.class) == null));
    }
}
