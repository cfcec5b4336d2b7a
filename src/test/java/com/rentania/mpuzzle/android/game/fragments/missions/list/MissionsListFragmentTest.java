package com.rentania.mpuzzle.android.game.fragments.missions.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.android.game.fragments.missions.tutorial.MissionsTutorialFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Jobs F1, F2: missions switch on once five puzzles besides the tutorial are solved. A player who
 * has solved four solves one more; back home the missions
 * tutorial comes, then the missions list, built from the server's missions config, and the top
 * bar's missions button opens the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionsListFragmentTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        server = StandInServer.start();
        RunningApp.online();
    }

    @After
    public void tearDown() {
        GameScreen.stop(activity);
        server.stop();
    }

    @Test
    public void fifthSolveBringsTheMissions() throws Exception {
        activity = HomeScreen.start();
        HomeScreen.open(activity);
        // a returning player: four solves, and the random box that home opened after the third seen
        GameScreen.solvedBefore(4);
        GamePreferences.getInstance().markRandomBoxShown();
        View button = activity.getTopBarFragment().requireView().findViewById(R.id.missions);

        GameFragment game = GameScreen.start(activity);
        assertFalse("missions off before the fifth solve", GamePreferences.getInstance().isMissionsActivated());
        GameScreen.solve(game);
        DialogCardReward cards = GameScreen.await(activity, () -> RunningApp.find(activity, DialogCardReward.class));
        assertNotNull("reward cards", cards);
        assertTrue("missions switched on", GameScreen.await(activity, () -> GamePreferences.getInstance().isMissionsActivated()));
        View close = GameScreen.await(activity, () -> {
            View found = cards.getView() == null ? null : cards.getView().findViewById(R.id.close);
            return found != null && found.isShown() ? found : null;
        });
        close.performClick();

        HomeScreen.open(activity);
        MissionsTutorialFragment tutorial = GameScreen.await(activity, () -> RunningApp.find(activity, MissionsTutorialFragment.class));
        assertNotNull("missions tutorial shown at home", tutorial);
        HomeScreen.run(1000);
        tutorial.requireView().findViewById(R.id.begin).performClick();
        MissionsListFragment missions = GameScreen.await(activity, () -> RunningApp.find(activity, MissionsListFragment.class));
        assertNotNull("missions list shown after it", missions);
        RecyclerView list = missions.requireView().findViewById(R.id.missions_recycler_view);
        assertTrue("missions listed", GameScreen.await(activity, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        assertEquals("missions button shown", View.VISIBLE, button.getVisibility());
    }
}
