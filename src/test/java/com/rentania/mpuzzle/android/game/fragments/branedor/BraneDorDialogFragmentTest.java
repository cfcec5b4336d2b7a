/*
 * Opens the conversion offer dialog the way a running offer does, through the navigation's
 * openPuzzleInfoScreen, with StandInServer answering for the store. The test polls until the
 * dialog exists, has a view and shows the full price, then reads the buy button's text.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.entities.ShopOffer;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.offers.OfferSystemState;
import server.StandInServer;

/**
 * The conversion offer dialog as a running offer opens it: its prices are the store's.
 */
@RunWith(RobolectricTestRunner.class)
public class BraneDorDialogFragmentTest {

    /**
     * A new server is started before each test and stopped after it, so no test sees another's
     * server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * requireView throws while the dialog has no view, so callers check getView first.
     */
    private static String text(BraneDorDialogFragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    /** The store lists the two-for-one offer at $1.99 and the two packs alone at $3.99. */
    @Test
    public void superOfferShowsTheStorePrices() throws Exception {
        MainActivity activity = HomeScreen.start();
        activity.getNavigation().openPuzzleInfoScreen(ShopOffer.OfferKind.TWO_FOR_ONE_PRICE, OfferSystemState.SuperOffer);
        // The lambda returns null until the dialog is ready; the assertNotNull after it treats
        // null as not found.
        BraneDorDialogFragment offer = HomeScreen.await(() -> {
            BraneDorDialogFragment found = RunningApp.find(activity, BraneDorDialogFragment.class);
            // getView is checked before text because text calls requireView, which would throw on
            // a dialog whose view is not yet built.
            return found != null && found.getView() != null && "$3.99".equals(text(found, R.id.old_price)) ? found : null;
        });
        assertNotNull("offer dialog with the full price struck through", offer);
        // The button text is passed as the failure message so a failing run shows what was
        // displayed.
        assertTrue(offer.mBuy.getText().toString(), offer.mBuy.getText().toString().contains("$1.99"));
    }
}
