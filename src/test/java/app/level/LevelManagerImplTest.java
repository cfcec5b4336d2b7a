/*
 * Exercises the app graph's level manager while the test server runs. Each solve adds stars and
 * starts a sync. The test counts SyncFinishedEvent posts on the event bus to know when that sync
 * has ended before it checks the level. The test object registers on the bus itself and is
 * unregistered in stopServer, so it does not stay registered after the test. The second test
 * writes saved progress straight into the "exp_prefs" preferences and builds a fresh manager to
 * check what a start reads back.
 */
package app.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage;
import com.rentania.utils.ResourceUtils;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponent;
import app.di2.AppComponentHolder;
import difficulty.Difficulty;
import events.BusProvider;
import requests.SyncFinishedEvent;
import reward.PlayAction;
import server.StandInServer;

/**
 * The level system: stars from solved puzzles raise the player's level by the table in
 * assets/Levels.json, a level-up is pending until its reward is shown, odd levels pay coins, and the
 * progress is synced to the game's server and kept for the next start. The manager is the app
 * graph's own.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelManagerImplTest {

    private StandInServer server;
    /**
     * Counts finished syncs. solve compares this count with the value it took before adding stars.
     */
    private final AtomicInteger syncs = new AtomicInteger();

    @Subscribe
    public void onSyncFinished(SyncFinishedEvent event) {
        syncs.incrementAndGet();
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        BusProvider.getInstance().unregister(this);
        if (server != null) server.stop();
    }

    @Test
    public void solvedPuzzlesRaiseLevelAndGiveReward() throws Exception {
        AppComponent app = AppComponentHolder.getInstance().getAppComponent();
        LevelManager levels = app.getLevelManager();
        // A fresh player starts at level 1.
        assertEquals(1, levels.getLevel());
        BusProvider.getInstance().register(this);

        // An advanced puzzle (index 3) gives 2 stars, level 2's threshold. Each solved puzzle's
        // stars are synced to the game's server, whose total then stands in for them.
        assertTrue(solve(levels, Difficulty.ADVANCED.getIndex(true)));
        assertEquals(2, levels.getLevel());
        assertEquals(2f, levels.getStars(), 0f);
        assertTrue(levels.isNeedLevelUp());
        assertEquals(1, levels.getLevelUpCount());
        // reset clears the pending level-up, as happens once its reward has been shown.
        levels.reset();
        assertFalse(levels.isNeedLevelUp());

        // Level 3 needs 6 stars: 4 and then 4.5 (a beginner puzzle gives half a star) do not reach it.
        assertFalse(solve(levels, Difficulty.ADVANCED.getIndex(true)));
        assertFalse(solve(levels, Difficulty.BEGINNER.getIndex(false)));
        // The stars now total 2 + 2 + 0.5 + 2 = 6.5, which passes 6, so this solve raises the
        // player to level 3.
        assertTrue(solve(levels, Difficulty.ADVANCED.getIndex(true)));
        assertEquals(3, levels.getLevel());
        assertEquals(6.5f, levels.getStars(), 0f);

        LevelReward reward = levels.getReward(3);
        assertEquals(PlayAction.COINS, reward.getLevelUpRewardType());
        assertEquals(100, reward.getRewardValue().getCount());
        // Level 11 pays 150 coins, more than level 3's 100.
        assertEquals(150, levels.getReward(11).getRewardValue().getCount());

        // The next start reads the same progress.
        LevelManager again = new LevelManagerImpl(app.getDataController(),
                ((app.di2.DaggerAppComponent) app).bindings.getRewardCalculator());
        // A second manager over the same data controller reads the level and stars back.
        assertEquals(3, again.getLevel());
        assertEquals(6.5f, again.getStars(), 0f);
    }

    @Test
    public void puzzlesSolvedAtMaxLevelKeepTheirStars() {
        AppComponent app = AppComponentHolder.getInstance().getAppComponent();
        BusProvider.getInstance().register(this);
        // A player at the top level (100, 5098 stars from the server) solved an advanced puzzle
        // (2 stars) that was not synced yet; the next start still counts its stars.
        SharedPrefsStorage prefs = new SharedPrefsStorage(ResourceUtils.getInstance().getContext(), "exp_prefs");
        // The keys hold the saved level, the server's star total, and the unsynced solves as a
        // JSON list. The one entry is a single advanced solve at ratio 1.0.
        prefs.putInt2("level_key", 100);
        prefs.putFloat2("server_exp_key", 5098f);
        prefs.putString2("operation_key", "[{\"difficulty\":" + Difficulty.ADVANCED.getIndex(true) + ",\"count\":1,\"ratio\":1.0}]");
        LevelManager levels = new LevelManagerImpl(app.getDataController(),
                ((app.di2.DaggerAppComponent) app).bindings.getRewardCalculator());
        assertEquals(100, levels.getLevel());
        // 5098 stars from the server plus 2 for the unsynced advanced solve gives 5100, even at
        // the top level.
        assertEquals(5100f, levels.getStars(), 0f);
    }

    /** Adds a solved puzzle's stars and waits for the sync with the server that this starts. */
    private boolean solve(LevelManager levels, int difficulty) throws InterruptedException {
        int before = syncs.get();
        boolean levelUp = levels.tryAddStars(difficulty, 1f);
        // Waits until a SyncFinishedEvent arrives after the stars are added. The level-up answer
        // was already taken before the wait.
        assertTrue(RunningApp.until(() -> syncs.get() > before));
        return levelUp;
    }
}
