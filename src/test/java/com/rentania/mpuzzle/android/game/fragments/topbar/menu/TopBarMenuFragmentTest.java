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
import server.StandInServer;

/**
 * A9: the settings icon of the top bar opens the settings menu; its sound switch is kept in the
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
        MainActivity activity = RunningApp.mainActivity();
        TopBarFragment topBar = activity.getTopBarFragment();
        topBar.getView().findViewById(R.id.settings_root).performClick();
        assertTrue("menu shown", RunningApp.until(() -> menu(topBar) != null && menu(topBar).getView() != null));
        View menuView = menu(topBar).getView();

        boolean sound = GamePreferences.getInstance().isSettingsSound();
        menuView.findViewById(R.id.menu_sound_container).performClick();
        assertEquals(!sound, GamePreferences.getInstance().isSettingsSound());
        assertEquals(!sound, menuView.findViewById(R.id.menu_sound_icn).isActivated());

        menuView.findViewById(R.id.menu_achievements_container).performClick();
        assertTrue("menu closed", RunningApp.until(() -> menu(topBar) == null));
    }
}
