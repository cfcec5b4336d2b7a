package com.rentania.mpuzzle.android.game.fragments.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Job D4: the link "shoppack/landscapes" opens that pack's page with its name and its price in
 * coins on the buy button, the only button its state calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RunningApp.online();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void packLinkShowsPackWithCoinsPrice() throws Exception {
        MainActivity activity = RunningApp.launch("sampleapp://shoppack/landscapes");
        ProductFragment page = RunningApp.pump(() -> RunningApp.find(activity, ProductFragment.class));
        assertNotNull("pack page shown", page);
        String name = RunningApp.pump(() -> {
            CharSequence text = ((TextView) page.requireView().findViewById(R.id.product_name)).getText();
            return text.length() > 0 ? text.toString() : null;
        });
        assertNotNull("pack name shown", name);
        assertTrue(name, name.contains("Landscapes"));
        String price = ((TextView) page.requireView().findViewById(R.id.coinsPurchase)).getText().toString();
        assertTrue("coins price: " + price, price.contains("150"));
        // a pack for coins that the store does not list: only the coins button shows
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.coinsPurchase).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.get).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.moneyPurchase).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.buy_progress_panel).getVisibility());
    }
}
