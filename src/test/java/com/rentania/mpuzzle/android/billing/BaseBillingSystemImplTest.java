/*
 * Launches the app and waits for its first screen, so billing is connected. It then delivers two
 * purchases through the test store service on the UI thread and waits for the effect on the store:
 * a pack purchase is acknowledged, and a coin pack disappears from the owned purchases. tearDown
 * resets the store singleton, so purchases do not carry over to the next test.
 */
package com.rentania.mpuzzle.android.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import storebilling.StoreBillingService;

/**
 * The running app's billing, connected by MainActivity, acknowledges a pack purchase the
 * store delivers, so the store does not refund it, and consumes a delivered coin pack, so it can be
 * bought again.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseBillingSystemImplTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Set before the launch, so the app starts with a network that has internet access.
        RunningApp.online();
    }

    @After
    public void tearDown() {
        StoreBillingService.getInstance().reset();
        server.stop();
    }

    @Test
    public void deliveredPackPurchaseIsAcknowledged() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.await(activity::getContentFragment);
        StoreBillingService.StorePurchase purchase = new StoreBillingService.StorePurchase("00000102",
                "GPA.1234-5678", "token-00000102", System.currentTimeMillis(),
                "{\"productId\":\"00000102\",\"purchaseToken\":\"token-00000102\"}", "c2lnbmF0dXJl");
        // A delivered purchase starts unacknowledged; only the app's handling changes that.
        assertFalse(purchase.isAcknowledged());
        activity.runOnUiThread(() -> StoreBillingService.getInstance().deliverPurchase(purchase));
        assertTrue("purchase acknowledged", RunningApp.until(purchase::isAcknowledged));

        StoreBillingService.StorePurchase coins = new StoreBillingService.StorePurchase("coins3",
                "GPA.1234-5679", "token-coins3", System.currentTimeMillis(),
                "{\"productId\":\"coins3\",\"purchaseToken\":\"token-coins3\"}", "c2lnbmF0dXJl");
        activity.runOnUiThread(() -> StoreBillingService.getInstance().deliverPurchase(coins));
        // True only once no owned purchase with sku coins3 remains; while it is still owned, the
        // wait keeps going.
        assertTrue("coin pack consumed", RunningApp.until(() -> {
            for (StoreBillingService.StorePurchase owned : StoreBillingService.getInstance().queryOwnedPurchases()) {
                if (owned.sku.equals("coins3")) {
                    return false;
                }
            }
            return true;
        }));
    }
}
