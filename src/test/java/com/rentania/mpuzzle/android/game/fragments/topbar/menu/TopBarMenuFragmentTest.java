/*
 * Opens home's settings menu from the top bar and checks two of its items. The sound item must
 * flip the stored sound preference and the sound icon's activated state. The achievements item
 * must remove the menu. The menu helper finds the menu among the top bar's child fragments, and
 * each check polls through HomeScreen.await, since taps take effect on later frames.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.cn.R;

import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import server.StandInServer;
import testing.Finger;

/**
 * The settings icon of home's top bar opens the settings menu; its sound switch is kept in the
 * preferences and its achievements item closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TopBarMenuFragmentTest {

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
     * Only an added TopBarMenuFragment counts, so a menu being removed reads as absent; null when
     * there is none.
     */
    private static TopBarMenuFragment menu(TopBarFragment topBar) {
        for (Fragment f : topBar.getChildFragmentManager().getFragments()) {
            if (f instanceof TopBarMenuFragment && f.isAdded()) {
                return (TopBarMenuFragment) f;
            }
        }
        return null;
    }

    @Test
    public void settingsMenuTogglesSoundAndCloses() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        TopBarFragment topBar = activity.getTopBarFragment();
        Finger.tap(topBar.getView().findViewById(R.id.settings_root));
        // Both the fragment and its view must exist before the items can be found and tapped.
        assertTrue("menu shown", HomeScreen.await(() -> menu(topBar) != null && menu(topBar).getView() != null));
        View menuView = menu(topBar).getView();

        // The current value is read first, so the test expects its opposite whichever state it
        // starts in.
        boolean sound = GamePreferences.getInstance().isSettingsSound();
        Finger.tap(menuView.findViewById(R.id.menu_sound_container));
        // the dialog's click runs on the next frame step of home's paused clock
        assertTrue("sound switched", HomeScreen.await(() -> GamePreferences.getInstance().isSettingsSound() != sound));
        // The icon's activated state must match the new setting, !sound.
        assertEquals(!sound, menuView.findViewById(R.id.menu_sound_icn).isActivated());

        Finger.tap(menuView.findViewById(R.id.menu_achievements_container));
        // Closing removes the menu from the top bar's children, so menu(topBar) turns null.
        assertTrue("menu closed", HomeScreen.await(() -> menu(topBar) == null));
    }
}
