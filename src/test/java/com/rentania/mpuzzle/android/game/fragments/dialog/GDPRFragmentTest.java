package com.rentania.mpuzzle.android.game.fragments.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evrito.mopub.sdk.GDPRState;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.cn.R;

import com.rentania.mpuzzle.android.activities.RunningApp;
import api.request.RequestManager;
import api.request.ServerCommand;
import server.StandInServer;
import testing.Finger;

/**
 * The consent dialog the navigator opens for an unset consent cannot be left with back; Agree
 * closes it, and the answer it sends is kept by the game's server, whose agreements the next start
 * asks for (MainPresenter) and stores.
 */
@RunWith(RobolectricTestRunner.class)
public class GDPRFragmentTest {

    /**
     * Holds the consent answer between the Agree tap and the agreements request.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the first GDPRFragment that is added and not being removed, or null, so a closing
     * dialog already counts as gone.
     */
    private static GDPRFragment consent(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GDPRFragment && f.isAdded() && !f.isRemoving()) {
                return (GDPRFragment) f;
            }
        }
        return null;
    }

    @Test
    public void consentDialogStaysOnBackAndClosesOnAgree() throws Exception {
        MainActivity activity = RunningApp.mainActivity();
        // what MainActivity.onGPDRAnswer does for an unset consent
        activity.getNavigation().openGift();
        // Waits for the fragment and for its view, because the tap below needs the view.
        assertTrue("consent dialog shown", RunningApp.until(() -> consent(activity) != null && consent(activity).getView() != null));

        // Sends back to the dialog itself, which is where the dialog would handle the key.
        consent(activity).getDialog().onBackPressed();
        // Gives a dismissal triggered by back 300 ms to take effect before the check.
        RunningApp.settle(300);
        assertNotNull("back does not close it", consent(activity));
        assertTrue(consent(activity).getDialog().isShowing());

        Finger.tap(consent(activity).getView().findViewById(R.id.agree_button));
        assertTrue("closed on Agree", RunningApp.until(() -> consent(activity) == null));
        assertNull(consent(activity));

        // The next start's request for the agreements gets the answer back.
        GamePreferences.getInstance().setGdprState(GDPRState.UNKNOWN);
        boolean readBack = false;
        // Up to three requests, each followed by a wait; the loop stops at the first one that
        // stores ALLOWED.
        for (int i = 0; i < 3 && !readBack; i++) {
            RequestManager.getInstance().request(ServerCommand.GET_AGREEMENTS);
            readBack = RunningApp.until(() -> GamePreferences.getInstance().getGdprState() == GDPRState.ALLOWED);
        }
        assertEquals(GDPRState.ALLOWED, GamePreferences.getInstance().getGdprState());
    }
}
