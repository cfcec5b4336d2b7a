/*
 * Opens the quick purchase popup for one pack by its id and waits until the server's answer fills
 * in its coin price, then checks that the purchase panel is visible. Unlike the HomeScreen-based
 * tests, it launches the app and pumps it through RunningApp directly.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;
import app.navigation.params.DialogParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import storebilling.StoreBillingService;

/**
 * The quick purchase popup for a pack fills from the server's answer for the pack: its
 * purchase panel shows, with the pack's price in coins.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyProductDialogFragmentTest {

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
    public void popupShowsCoinsPrice() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.pump(activity::getContentFragment);
        DialogParams.Builder params = new DialogParams.Builder();
        params.setClass(BuyProductDialogFragment.class);
        // newInstance is used only to build the argument bundle; navigation creates the fragment
        // itself from the class and these arguments.
        params.setBundle(BuyProductDialogFragment.newInstance("00000102").getArguments());
        activity.getNavigation().placeDialog(params.build());
        BuyProductDialogFragment popup = RunningApp.pump(() -> RunningApp.find(activity, BuyProductDialogFragment.class));
        assertNotNull("purchase popup shown", popup);
        // The lambda returns null until the coins text contains 150, so pump keeps running the app
        // until the server's answer has filled it in. A null result fails the next assert.
        String coins = RunningApp.pump(() -> {
            String text = ((TextView) popup.requireView().findViewById(R.id.buy_for_coins_text)).getText().toString();
            return text.contains("150") ? text : null;
        });
        assertNotNull("the pack's coins price", coins);
        // Visibility is read once, after the price is shown, so it needs no polling of its own.
        assertEquals("purchase panel shown", View.VISIBLE, popup.requireView().findViewById(R.id.purchase_layout).getVisibility());
    }
}
