package app.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponent;
import app.di2.AppComponentHolder;
import difficulty.Difficulty;
import reward.PlayAction;
import server.StandInServer;

/**
 * The level system (G5): stars from solved puzzles raise the player's level by the table in
 * assets/Levels.json, a level-up is pending until its reward is shown, odd levels pay coins, and the
 * progress is kept for the next start. The manager is the app graph's own.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelManager2Test {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void solvedPuzzlesRaiseLevelAndGiveReward() {
        AppComponent app = AppComponentHolder.getInstance().getAppComponent();
        LevelManager levels = app.getLevelManager();
        assertEquals(1, levels.getLevel());

        // An advanced puzzle (index 3) gives 2 stars, level 2's threshold.
        assertTrue(levels.tryAddStars(Difficulty.ADVANCED.getIndex(true), 1f));
        assertEquals(2, levels.getLevel());
        assertEquals(2f, levels.getStars(), 0f);
        assertTrue(levels.isNeedLevelUp());
        assertEquals(1, levels.getLevelUpCount());
        levels.reset();
        assertFalse(levels.isNeedLevelUp());

        // Level 3 needs 6 stars: 4 and then 4.5 (a beginner puzzle gives half a star) do not reach it.
        assertFalse(levels.tryAddStars(Difficulty.ADVANCED.getIndex(true), 1f));
        assertFalse(levels.tryAddStars(Difficulty.BEGINNER.getIndex(false), 1f));
        assertTrue(levels.tryAddStars(Difficulty.ADVANCED.getIndex(true), 1f));
        assertEquals(3, levels.getLevel());

        LevelReward reward = levels.getReward(3);
        assertEquals(PlayAction.COINS, reward.getLevelUpRewardType());
        assertEquals(100, reward.getRewardValue().getCount());
        assertEquals(150, levels.getReward(11).getRewardValue().getCount());

        // The next start reads the same progress.
        LevelManager again = new LevelManager2(app.getDataController(),
                ((app.di2.DaggerAppComponent) app).bindings.getRewardCalculator());
        assertEquals(3, again.getLevel());
        assertEquals(6.5f, again.getStars(), 0f);
    }
}
