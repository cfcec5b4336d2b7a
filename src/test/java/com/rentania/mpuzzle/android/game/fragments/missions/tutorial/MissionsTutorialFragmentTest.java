package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;
import com.rentania.mpuzzle.android.constansts.GamePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * F2: the missions tutorial, placed the way the home popups place it, marks itself as shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionsTutorialFragmentTest {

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
    public void tutorialIsShownAndMarked() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.await(activity::getContentFragment);
        assertFalse(GamePreferences.getInstance().isMissionsTutorialShown());
        // the home popup sequence's missions-tutorial entry (popupParamsFactory.forFailed)
        activity.getNavigation().placeDialog(new DialogNavigationFactory().forFailed());
        MissionsTutorialFragment tutorial = RunningApp.await(() -> RunningApp.find(activity, MissionsTutorialFragment.class));
        assertNotNull("tutorial shown", tutorial);
        assertTrue("tutorial marked as shown", GamePreferences.getInstance().isMissionsTutorialShown());
    }
}
