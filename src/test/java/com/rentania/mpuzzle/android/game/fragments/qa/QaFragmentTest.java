/*
 * Opens home, reaches the QA screen through the settings menu in the top bar, and checks that the
 * premium check box shows GameSettings.isFlagI. A tap on the box must then flip the stored flag. A
 * StandInServer runs for the length of the test.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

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
import settings.GameSettings;
import testing.Finger;

/**
 * The settings menu's QA item opens the debug screen; a debug toggle (premium) is kept in
 * the QA settings.
 */
@RunWith(RobolectricTestRunner.class)
public class QaFragmentTest {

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
    public void premiumToggleIsKept() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        MainActivity activity = HomeScreen.start();
        HomeScreen.open(activity);
        Finger.tap(activity.getTopBarFragment().requireView().findViewById(R.id.settings_root));
        // The menu counts as open once some child fragment of the top bar has a view containing
        // menu_qa_container. Views are checked for null because a fragment has none before its
        // view is created.
        assertTrue("menu shown", HomeScreen.await(() -> activity.getTopBarFragment().getChildFragmentManager()
                .getFragments().stream().anyMatch(f -> f.getView() != null
                        && f.getView().findViewById(R.id.menu_qa_container) != null)));
        // Taps the QA entry in the first child fragment that has a view, which is taken to be the
        // menu found above; get() throws if no fragment has a view.
        Finger.tap(activity.getTopBarFragment().getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null).findFirst().get()
                .getView().findViewById(R.id.menu_qa_container));

        QaFragment qa = HomeScreen.await(() -> RunningApp.find(activity, QaFragment.class));
        assertNotNull("QA screen shown", qa);
        CheckBox premium = qa.requireView().findViewById(R.id.premium_check_box);
        // The flag is read before the tap, so the test holds whether it starts on or off.
        boolean before = GameSettings.getInstance().isFlagI();
        assertEquals("toggle shows the kept flag", before, premium.isChecked());
        Finger.tap(premium);
        // The flag is read right after the tap, so the tap is expected to change the setting at
        // once.
        assertEquals(!before, GameSettings.getInstance().isFlagI());
    }
}
