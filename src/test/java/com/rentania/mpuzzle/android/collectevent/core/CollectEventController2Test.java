package com.rentania.mpuzzle.android.collectevent.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.rentania.mpuzzle.android.api.model.legacy.configs.CollectEventsConfig;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppBindings;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import difficulty.Difficulty;

/**
 * The collect event (G1): solving puzzles while the event runs adds event points (multiplied by the
 * bought boosts), which open checkpoints; reaching the last checkpoint ends the event. The
 * controller and its session are the app graph's own, over the app's collect-event preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectEventController2Test {

    private static final String CONFIG = "{\"currentEvent\":\"spring\",\"durationDays\":7,\"periodDays\":14,"
            + "\"daysAfterChangeSkin\":3,\"minimumPuzzles\":1,"
            + "\"pointsByDifficulty\":{\"Beginner\":{\"pointsMin\":10,\"pointsMax\":15},"
            + "\"Master\":{\"pointsMin\":200,\"pointsMax\":400}},"
            + "\"checkpoints\":[{\"id\":1,\"points\":100,\"packets\":1},{\"id\":2,\"points\":250,\"packets\":1},"
            + "{\"id\":3,\"points\":500,\"packets\":2}],"
            + "\"boostInApps\":[\"boost_1\"],\"events\":{},\"shared_prizes\":[]}";

    private String savedServerUrl;

    @Before
    public void noServer() {
        // The event's background sync finds no server here (a closed local port), so the local
        // counters stay as the rules left them.
        savedServerUrl = AppBuildInfo.serverUrl;
        AppBuildInfo.serverUrl = "http://127.0.0.1:1/";
    }

    @After
    public void restore() {
        AppBuildInfo.serverUrl = savedServerUrl;
    }

    @Test
    public void pointsOpenCheckpointsAndLastCheckpointEndsEvent() {
        AppBindings bindings = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent()).bindings;
        CollectEventStorage storage = bindings.getCollectEventStorage();
        storage.saveConfig(new Gson().fromJson(CONFIG, CollectEventsConfig.class));
        // A running event with 70 points and one boost bought.
        storage.saveEvent(new EventEntity("spring", 70, 1, System.currentTimeMillis(), 7));
        storage.setEventState("Active");

        CollectEventController event = bindings.getCollectEventController();
        assertTrue(event.isCompleted());
        assertEquals(1, event.getProgress());

        // A beginner puzzle gives 10 points, doubled by the boost: 90, below the first checkpoint.
        event.applyDifficulty(Difficulty.BEGINNER, false);
        assertEquals(90, event.getMaxPoints());
        assertEquals(0, event.getPointsForLevel(event.getMaxPoints()));
        assertEquals(new CollectEventLevel(0, 100), event.getCheckpoint(90));

        event.applyDifficulty(Difficulty.BEGINNER, true);
        assertEquals(120, event.getMaxPoints());
        assertEquals(1, event.getPointsForLevel(120));
        assertEquals(new CollectEventLevel(100, 250), event.getCheckpoint(120));
        assertEquals("the points are kept", 120, storage.load().getPointsTotal());

        // A master puzzle (400 x 2) passes the last checkpoint: the event ends.
        event.applyDifficulty(Difficulty.MASTER, true);
        assertEquals(920, event.getMaxPoints());
        assertEquals(3, event.getPointsForLevel(920));
        assertEquals(new CollectEventLevel(250, 500), event.getCheckpoint(920));
        assertFalse(event.isCompleted());
        assertEquals("Finished", storage.getEventState());
        // No more points once the event is over.
        event.applyDifficulty(Difficulty.BEGINNER, false);
        assertEquals(920, event.getMaxPoints());
    }
}
