package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;
import analytics.Location2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import storebilling.StoreBillingService;

/**
 * Job D10: the subscription offer, opened from My collection, shows the store's yearly plan with its
 * price.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeDialogFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RunningApp.online();
    }

    @After
    public void tearDown() {
        StoreBillingService.getInstance().reset();
        server.stop();
    }

    @Test
    public void offerShowsYearlyPrice() throws Exception {
        // The offer needs the store's three plans.
        StoreBillingService store = StoreBillingService.getInstance();
        store.addProduct(new StoreBillingService.StoreProduct("subscription_1week", "$1.99", 1990000, "USD", "Week", "", 0));
        store.addProduct(new StoreBillingService.StoreProduct(com.rentania.mpuzzle.android.billing.ProductIds.getSubscriptionMonthlyId(),
                "$4.99", 4990000, "USD", "Month", "", 0));
        store.addProduct(new StoreBillingService.StoreProduct("subscription_1year", "$29.99", 29990000, "USD", "Year", "", 0));
        MainActivity activity = RunningApp.launch(null);
        RunningApp.pump(activity::getContentFragment);
        activity.getNavigation().openStoreItem(Location2.MyCollection);
        SubscribeDialogFragment offer = RunningApp.pump(() -> RunningApp.find(activity, SubscribeDialogFragment.class));
        assertNotNull("subscription offer shown", offer);
        String year = RunningApp.pump(() -> {
            String text = ((TextView) offer.requireView().findViewById(R.id.buy_year_btn)).getText().toString();
            return text.contains("$29.99") ? text : null;
        });
        assertNotNull("yearly plan with its price", year);
    }
}
