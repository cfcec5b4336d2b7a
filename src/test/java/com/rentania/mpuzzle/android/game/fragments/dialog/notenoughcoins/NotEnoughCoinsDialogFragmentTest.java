package com.rentania.mpuzzle.android.game.fragments.dialog.notenoughcoins;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsFragment;
import com.rentania.mpuzzle.cn.R;
import app.navigation.params.DialogParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Finger;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import storebilling.StoreBillingService;

/**
 * The not-enough-coins dialog's "solve a puzzle" button closes it and goes to the puzzle
 * selection (home); its video button goes to the coins bank (its free coins for a video).
 */
@RunWith(RobolectricTestRunner.class)
public class NotEnoughCoinsDialogFragmentTest {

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

    /**
     * Shows the dialog in an app started by HomeScreen.launch, whose frames follow the clock: home,
     * which the solve button opens, animates endlessly.
     */
    private NotEnoughCoinsDialogFragment show(MainActivity activity) throws Exception {
        // The dialog is placed only after the activity has a content fragment; await polls until
        // the getter gives a non-null result.
        HomeScreen.await(activity::getContentFragment);
        DialogParams.Builder params = new DialogParams.Builder();
        params.setClass(NotEnoughCoinsDialogFragment.class);
        // Only the class is set on the params; unlike the product popup test, no bundle is passed.
        activity.getNavigation().placeDialog(params.build());
        NotEnoughCoinsDialogFragment dialog = HomeScreen.await(() -> RunningApp.find(activity, NotEnoughCoinsDialogFragment.class));
        assertNotNull("dialog shown", dialog);
        return dialog;
    }

    @Test
    public void solvePuzzleGoesHome() throws Exception {
        MainActivity activity = HomeScreen.launch(null);
        NotEnoughCoinsDialogFragment dialog = show(activity);
        Finger.tap(dialog.requireView().findViewById(R.id.solve_puzzle_btn));
        assertTrue("dialog closed", HomeScreen.await(() -> RunningApp.find(activity, NotEnoughCoinsDialogFragment.class) == null));
        // Home is recognised by the activity's own package selector class rather than a fixed
        // type. It is polled because the content changes only after the close.
        assertTrue("puzzle selection shown", HomeScreen.await(() -> activity.getPackageSelectorFragmentClass().isInstance(activity.getContentFragment())));
    }

    @Test
    public void videoButtonOpensCoinsBank() throws Exception {
        MainActivity activity = HomeScreen.launch(null);
        NotEnoughCoinsDialogFragment dialog = show(activity);
        View video = dialog.requireView().findViewById(R.id.watch_ad_btn);
        // The button is polled until it is enabled before the tap, since the assertion requires a
        // video to be there first.
        assertTrue("a video is there", HomeScreen.await(video::isEnabled));
        Finger.tap(video);
        assertNotNull("coins bank shown", HomeScreen.await(() -> RunningApp.find(activity, BuyCoinsFragment.class)));
        // This is checked after the bank appears; the poll lets the dialog's removal finish later
        // than the bank's arrival.
        assertTrue("dialog closed", HomeScreen.await(() -> RunningApp.find(activity, NotEnoughCoinsDialogFragment.class) == null));
    }
}
