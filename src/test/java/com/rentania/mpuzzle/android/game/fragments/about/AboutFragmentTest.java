package com.rentania.mpuzzle.android.game.fragments.about;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import testing.Finger;

/**
 * The settings menu's About item opens the About screen, whose credits line names the
 * maker and the installed version.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    /**
     * Started before the app and stopped after each test.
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

    @Test
    public void settingsMenuOpensAbout() throws Exception {
        // Sets a registered adult with the start notices already seen, so the start lands on home
        // with the top bar present.
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        // The settings button lives in the top bar fragment's own view, not in home.
        Finger.tap(activity.getTopBarFragment().requireView().findViewById(R.id.settings_root));
        // The menu is found as whichever top-bar child fragment has a view that contains the About
        // item; anyMatch stays false while that item is not yet inflated.
        assertTrue("menu shown", HomeScreen.await(() -> activity.getTopBarFragment().getChildFragmentManager()
                .getFragments().stream().anyMatch(f -> f.getView() != null
                        && f.getView().findViewById(R.id.menu_about_container) != null)));
        // Takes the first child with a view, which relies on the menu being the only top-bar child
        // that has one by this point.
        Finger.tap(activity.getTopBarFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null).findFirst().get()
                .getView().findViewById(R.id.menu_about_container));

        AboutFragment about = HomeScreen.await(() -> RunningApp.find(activity, AboutFragment.class));
        assertNotNull("About shown", about);
        String credits = ((TextView) about.requireView().findViewById(R.id.created_by_txt)).getText().toString();
        // The maker's name must appear, and the absence of "%" shows that the format placeholders
        // were replaced by the maker and the version.
        assertTrue("maker and version named: " + credits, credits.contains("Rentania") && !credits.contains("%"));
    }
}
