/*
 * Builds a pending bonus state by hand and passes it to BonusNavigator, which is expected to open
 * RenraLorUseDialog on its continue step. Tapping OK on that step must remove the dialog. No
 * player state is set before launch.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.use;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.brarotix.BonusNavigator;
import renralor.BonusItemState;
import server.StandInServer;
import testing.Finger;

/**
 * A cross bonus that is pending (the partner game was picked, the chest is not ready yet)
 * opens, through the top bar's cross-bonus router, the bonus dialog on its "continue playing"
 * step; its OK button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RenraLorUseDialogTest {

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
    public void pendingBonusShowsContinueStep() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        // Waits for the content fragment so the activity's navigation is ready before the bonus is
        // routed through it.
        RunningApp.await(activity::getContentFragment);
        BonusItemState pending = new BonusItemState();
        // Status 1 with paused set is the state this test treats as pending.
        pending.setStatus(1);
        pending.setPaused(true);
        // A new BonusNavigator over the activity's navigation receives the change directly.
        new BonusNavigator(activity.getNavigation()).onBonusChanged(pending);

        RenraLorUseDialog dialog = RunningApp.await(() -> RunningApp.find(activity, RenraLorUseDialog.class));
        assertNotNull("cross bonus dialog shown", dialog);
        View root = dialog.requireView();
        View step = root.findViewById(R.id.step_continue);
        // Visibility is polled until the continue step shows, and the congrats step must stay
        // hidden.
        assertTrue("continue step shown", RunningApp.until(() -> step.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, root.findViewById(R.id.step_congrats).getVisibility());

        Finger.tap(step.findViewById(R.id.ok_button));
        // find returns null once the dialog has gone.
        assertTrue("closed by OK", RunningApp.until(() -> RunningApp.find(activity, RenraLorUseDialog.class) == null));
    }
}
