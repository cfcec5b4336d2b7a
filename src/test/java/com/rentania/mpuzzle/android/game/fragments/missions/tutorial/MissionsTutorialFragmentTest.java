/*
 * Checks that placing the missions tutorial dialog shows MissionsTutorialFragment with its title,
 * description and begin texts, and that it sets the preference flag. Each test starts
 * StandInServer before it runs and stops it after. The test launches MainActivity and waits for
 * the content fragment. It then checks the flag and the top bar's missions view before placing the
 * dialog, and waits for the fragment to be found. The texts helper flattens the fragment's view
 * tree into one string so the assertions can look for whole labels.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigationFactory;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The missions tutorial, placed the way the home popups place it, tells what missions are
 * and marks itself as shown; the top bar has no missions button until then.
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
        // The flag is read before the dialog is placed, so the true asserted afterwards shows the
        // change came from showing the tutorial in this test.
        assertFalse(GamePreferences.getInstance().isMissionsTutorialShown());
        assertEquals("no missions button before missions are switched on", View.GONE,
                activity.getTopBarFragment().requireView().findViewById(R.id.missions).getVisibility());
        // the home popup sequence's missions-tutorial entry (popupParamsFactory.forFailed)
        activity.getNavigation().placeDialog(new DialogNavigationFactory().forFailed());
        MissionsTutorialFragment tutorial = RunningApp.await(() -> RunningApp.find(activity, MissionsTutorialFragment.class));
        assertNotNull("tutorial shown", tutorial);
        assertTrue("tutorial marked as shown", GamePreferences.getInstance().isMissionsTutorialShown());
        String shown = texts(tutorial.requireView());
        // The trailing ';' makes the match end where a TextView's text ends, so a view whose text
        // only begins with the title would not pass.
        assertTrue(shown, shown.contains(tutorial.getString(R.string.missions_tutorial_title) + ";"));
        assertTrue(shown, shown.contains(tutorial.getString(R.string.missions_tutorial_description) + ";"));
        assertTrue(shown, shown.contains(tutorial.getString(R.string.missions_tutorial_begin) + ";"));
    }

    /**
     * Depth-first walk in child order: a TextView gives its text plus ';', a ViewGroup joins its
     * children's results, and any other view gives an empty string. A group holding TextViews "A"
     * and "B" yields "A;B;".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
