/*
 * Plays the missions feature from its activation to a claimed reward on the running app. The test
 * sets up a returning player with four solves, solves a fifth, and waits for missions to switch on
 * and for the server's missions config to download. It then rewrites that config so that the next
 * solve completes a mission. Back home it steps through the tutorial, the list and the top bar's
 * missions button, solves once more and claims the done mission, checking the coin balance and the
 * list. The activity field is shared with tearDown, which stops the game screen before
 * StandInServer.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.GameScreen;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.GamePreferences;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.DialogCardReward;
import com.rentania.mpuzzle.android.game.fragments.missions.tutorial.MissionsTutorialFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.cn.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.config2.PackageFiles;
import server.StandInServer;
import testing.Finger;

/**
 * Missions switch on once five puzzles besides the tutorial are solved. A player who
 * has solved four solves one more; back home the missions
 * tutorial comes, then the missions list, built from the server's missions config, and the top
 * bar's missions button, shown on home after each game, opens the list again. One more solve
 * completes a mission: the list shows its claim, and claiming it credits its reward and takes its
 * medal to the super mission.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionsListFragmentTest {

    private StandInServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Resets RequestManager's static instance for the same reason the boost dialog test gives.
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        server = StandInServer.start();
        RunningApp.online();
    }

    @After
    public void tearDown() {
        // Stops the game screen before the server, using the activity the test launched.
        GameScreen.stop(activity);
        server.stop();
    }

    @Test
    public void fifthSolveBringsTheMissions() throws Exception {
        RunningApp.registeredAdult();
        RunningApp.startNoticesSeen();
        activity = HomeScreen.start();
        HomeScreen.open(activity);
        // a returning player: four solves, and the random box that home opened after the third seen
        GameScreen.solvedBefore(4);
        GamePreferences.getInstance().markRandomBoxShown();
        // Captured once, before any game, and checked again for visibility after each return home.
        View button = activity.getTopBarFragment().requireView().findViewById(R.id.missions);

        GameFragment game = GameScreen.start(activity);
        // Still off with four earlier solves and the fifth game open.
        assertFalse("missions off before the fifth solve", GamePreferences.getInstance().isMissionsActivated());
        GameScreen.solve(game);
        // The reward cards after the solve are awaited before the missions switch is checked.
        DialogCardReward cards = GameScreen.await(activity, () -> RunningApp.find(activity, DialogCardReward.class));
        assertNotNull("reward cards", cards);
        assertTrue("missions switched on", GameScreen.await(activity, () -> GamePreferences.getInstance().isMissionsActivated()));
        // the server's missions config, downloaded at the start, with its difficulty missions drawn
        // as "solve one puzzle", so that the next solve completes them
        assertTrue(GameScreen.await(activity, () -> GamePreferences.getInstance().getMissionsConfigUpdateTime() != 0));
        // Edited only after the update time shows that the config was downloaded, so the edit is
        // made on the downloaded file.
        File config = new File(PackageFiles.getMissionsDir(), "missions_config.json");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
        // Each entry of N_mission_weights becomes a SolvePuzzle mission with values [1] and no
        // puzzleDifficulty; each pass fetches the array again from the same JSON object.
        for (int i = 0; i < json.getJSONArray("N_mission_weights").length(); i++) {
            json.getJSONArray("N_mission_weights").getJSONObject(i).put("mission", "SolvePuzzle")
                    .put("values", new JSONArray("[1]")).remove("puzzleDifficulty");
        }
        // Written back before the reward cards close and the home opens again.
        Files.write(config.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        // Waits until the close button both exists and is shown.
        View close = GameScreen.await(activity, () -> {
            View found = cards.getView() == null ? null : cards.getView().findViewById(R.id.close);
            return found != null && found.isShown() ? found : null;
        });
        Finger.tap(close);

        HomeScreen.open(activity);
        MissionsTutorialFragment tutorial = GameScreen.await(activity, () -> RunningApp.find(activity, MissionsTutorialFragment.class));
        assertNotNull("missions tutorial shown at home", tutorial);
        // Lets the home run for a second before the tutorial's begin tap.
        HomeScreen.run(1000);
        Finger.tap(tutorial.requireView().findViewById(R.id.begin));
        MissionsListFragment missions = GameScreen.await(activity, () -> RunningApp.find(activity, MissionsListFragment.class));
        assertNotNull("missions list shown after it", missions);
        RecyclerView list = missions.requireView().findViewById(R.id.missions_recycler_view);
        // Polls until the adapter exists and has rows.
        assertTrue("missions listed", GameScreen.await(activity, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        assertEquals("missions button shown", View.VISIBLE, button.getVisibility());

        // the player closes the list and opens it again from the top bar
        Finger.tap(missions.requireView().findViewById(R.id.close));
        // Each close is awaited until no list fragment remains, so the next lookup cannot find the
        // old one.
        assertTrue("list closed", GameScreen.await(activity, () -> RunningApp.find(activity, MissionsListFragment.class) == null));
        // The top bar's button, captured earlier, reopens the list.
        Finger.tap(button);
        MissionsListFragment again = GameScreen.await(activity, () -> RunningApp.find(activity, MissionsListFragment.class));
        assertNotNull("the top bar opens the list", again);
        Finger.tap(again.requireView().findViewById(R.id.close));
        assertTrue("list closed again", GameScreen.await(activity, () -> RunningApp.find(activity, MissionsListFragment.class) == null));

        // then solves a puzzle: back home, the list comes by itself with its done mission
        GameScreen.solve(GameScreen.start(activity));
        // The second solve brings up reward cards again, and they are closed the same way.
        DialogCardReward solved = GameScreen.await(activity, () -> RunningApp.find(activity, DialogCardReward.class));
        Finger.tap(GameScreen.await(activity, () -> {
            View found = solved.getView() == null ? null : solved.getView().findViewById(R.id.close);
            return found != null && found.isShown() ? found : null;
        }));
        HomeScreen.open(activity);
        assertTrue("missions button shown back home", GameScreen.await(activity, () -> button.getVisibility() == View.VISIBLE));
        // This time the list opens on its own, with no button tapped.
        MissionsListFragment reopened = GameScreen.await(activity, () -> RunningApp.find(activity, MissionsListFragment.class));
        RecyclerView rows = reopened.requireView().findViewById(R.id.missions_recycler_view);
        View row = GameScreen.await(activity, () -> {
            // the list keeps the rows' touches while it plays its missions' progress and completion
            // (MissionsRecyclerView.isLocked): the player taps the claim once it has done
            if (((MissionsRecyclerView) rows).isLocked()) {
                // No row is returned while the list is locked, so the claim is tapped only after
                // its progress has played.
                return null;
            }
            // Only the rows currently laid out are searched, and the first one whose claim button
            // is shown and enabled is taken.
            for (int i = 0; i < rows.getChildCount(); i++) {
                View found = rows.getChildAt(i).findViewById(R.id.claim_button);
                if (found != null && found.isShown() && found.isEnabled()) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        });
        assertNotNull("a done mission shows its claim", row);
        CoinsManager coinsManager = CoinsManager.getInstance();
        // Waits until no coin operations are queued, so the balance read next already includes the
        // solve's coins.
        assertTrue("the solve's coins synced", GameScreen.await(activity, () -> "[]".equals(coinsManager.getOperationsJson())));
        int coins = coinsManager.getTotalCoins();
        // The prize is parsed from the row's reward label, so a label holding anything but an
        // integer fails here.
        int prize = Integer.parseInt(((TextView) row.findViewById(R.id.reward_value)).getText().toString());
        // The row count before the claim, compared with the count after it.
        int listed = rows.getAdapter().getItemCount();
        // Worked example: with a balance of 100 and a prize of 20, the wait below passes once the
        // queue is empty again and the total reads 120.
        Finger.tap(row.findViewById(R.id.claim_button));
        // the sync sets the balance the server computed from the claim's operation
        assertTrue("its prize of " + prize + " credited, at the app and the server", GameScreen.await(activity,
                () -> "[]".equals(coinsManager.getOperationsJson()) && coinsManager.getTotalCoins() == coins + prize));
        // The claimed row leaves the list, so the count drops by one.
        assertTrue("its medal taken to the super mission, the row gone",
                GameScreen.await(activity, () -> rows.getAdapter().getItemCount() == listed - 1));
        // The super mission's counter is found among the recycler view's laid-out children.
        TextView completed = rows.findViewById(R.id.completed_counter);
        // Checked only once the list is unlocked, and passes when the counter reads 1.
        assertTrue("the super mission counts one done", GameScreen.await(activity,
                () -> !((MissionsRecyclerView) rows).isLocked() && completed.getText().toString().equals("1")));
    }
}
