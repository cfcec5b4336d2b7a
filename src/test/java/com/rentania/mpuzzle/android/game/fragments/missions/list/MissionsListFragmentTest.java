package com.rentania.mpuzzle.android.game.fragments.missions.list;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.Supplier;

import server.StandInServer;

/**
 * Job F1: once missions are switched on (tutorial puzzles done, missions tutorial seen), the
 * missions list placed as the home popups place it builds the missions from the server's missions
 * config and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionsListFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RunningApp.online();
        // The list's chest and medal shine animations repeat for ever: frames come only as the
        // clock is moved on (pump), not at once whenever the looper idles.
        ShadowChoreographer.setPaused(true);
        GamePreferences.getInstance().setMissionsActivated(true);
        GamePreferences.getInstance().setMissionsTutorialShown(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listShowsTheMissions() throws Exception {
        MainActivity activity = RunningApp.launch(null);
        RunningApp.step(() -> activity.getContentFragment() != null);
        activity.getNavigation().placeDialog(new DialogNavigationFactory().forDefault());
        assertTrue("missions list shown", RunningApp.step(() -> RunningApp.find(activity, MissionsListFragment.class) != null));
        MissionsListFragment missions = RunningApp.find(activity, MissionsListFragment.class);
        RecyclerView list = missions.requireView().findViewById(R.id.missions_recycler_view);
        assertTrue("missions listed", RunningApp.step(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    }
}
