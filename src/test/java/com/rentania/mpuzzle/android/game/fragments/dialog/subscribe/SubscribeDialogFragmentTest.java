/*
 * Opens the subscription offer from a locked day's Subscribe button, then checks the plans and the
 * purchase flow. The launch goes through a deep link to today's daily card. The offer's three
 * price labels are polled until all of them show the store's prices. A billing listener is
 * connected before the yearly tap so that the flow's result codes reach it. The listener is
 * disconnected in finally, and StandInServer lives only as long as each test.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragmentTest;
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog;
import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialogTest;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import storebilling.StoreBillingService;
import testing.Finger;
import vip.VipAccountStorage;

/**
 * The subscription offer, opened by Subscribe on a day not yet open, shows the store's
 * three plans with their prices; a tap on the yearly plan runs the store's purchase flow, which
 * ends unpaid, and the player is not subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Prepares the network state used by the daily screen test, before anything is launched.
        DailyFragmentTest.validatedNetwork();
        // Pauses Robolectric's choreographer for the whole test, before any activity exists.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lockedDaysSubscribeOffersThePlans() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = RunningApp.launch("sampleapp://365");
        DoubleCardDialog card = DoubleCardDialogTest.openTodaysCard(activity, 1);
        ViewGroup cards = card.requireView().findViewById(R.id.cards_container);
        // The Subscribe button is taken from the container's last card.
        Finger.tap(cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.btn_subscribe));
        SubscribeDialogFragment offer = RunningApp.step(() -> RunningApp.find(activity, SubscribeDialogFragment.class));
        assertNotNull("subscription offer shown", offer);
        TextView week = offer.requireView().findViewById(R.id.week_cost_txt);
        TextView month = offer.requireView().findViewById(R.id.buy_month_btn);
        TextView year = offer.requireView().findViewById(R.id.buy_year_btn);
        // Each price is matched as a substring, so any label text around it is allowed; all three
        // must match in the same check.
        assertTrue("three plans with prices", RunningApp.step(() -> week.getText().toString().contains("$1.99")
                && month.getText().toString().contains("$4.99") && year.getText().toString().contains("$29.99")));

        List<Integer> flows = new ArrayList<>();
        // Appends every result code the store reports and ignores the purchases.
        StoreBillingService.PurchasesListener store = (code, purchases) -> flows.add(code);
        // Connected before the tap, so the purchase flow that the tap starts reports to this
        // listener.
        StoreBillingService.getInstance().startConnection(store, null);
        try {
            Finger.tap(year);
            // Passes once USER_CANCELED is among the codes; the message lists every code seen.
            assertTrue("the store's purchase flow ran, unpaid: " + flows,
                    RunningApp.step(() -> flows.contains(StoreBillingService.USER_CANCELED)));
            assertFalse("not subscribed", VipAccountStorage.getInstance().isVip());
        } finally {
            // Runs even when an assertion fails, so the listener never outlives the test.
            StoreBillingService.getInstance().endConnection(store);
        }
    }
}
