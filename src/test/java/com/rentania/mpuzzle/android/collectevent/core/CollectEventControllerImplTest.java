package com.rentania.mpuzzle.android.collectevent.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.api.model.legacy.configs.CollectEventsConfig;
import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.HomeScreen;
import com.rentania.mpuzzle.cn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.di2.AppBindings;
import app.di2.AppComponentHolder;
import app.di2.DaggerAppComponent;
import collectevent.CollectEventStateSyncSource;
import difficulty.Difficulty;
import events.EventStatsResponse;
import io.reactivex.Single;
import server.StandInServer;
import testing.Finger;

/**
 * The collect event: solving puzzles while the event runs adds event points (multiplied by the
 * bought boosts), which open checkpoints; reaching the last checkpoint ends the event. The
 * controller and its session are the app graph's own, over the app's collect-event preferences.
 * From the program's start, the event's progress popup shows the checkpoints with their bars.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectEventControllerImplTest {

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

    @Test
    public void syncAnswerIsAppliedOnTheMainThread() throws Exception {
        AppBindings bindings = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent()).bindings;
        CollectEventStorage storage = bindings.getCollectEventStorage();
        storage.saveConfig(new Gson().fromJson(CONFIG, CollectEventsConfig.class));
        storage.saveEvent(new EventEntity("spring", 70, 1, System.currentTimeMillis(), 7));
        storage.setEventState("Active");
        // The server counts 300 points; its answer arrives on a background thread, where the
        // points are read right after it is handed on.
        EventStatsResponse answer = new Gson().fromJson("{\"event\":\"spring\",\"points\":300,\"boosts\":1}", EventStatsResponse.class);
        CollectEventController[] event = new CollectEventController[1];
        int[] pointsOnAnswer = new int[1];
        CountDownLatch answered = new CountDownLatch(1);
        CollectEventStateSyncSource server = (full, stats, count, ids) -> Single.just(answer).doAfterSuccess(a -> {
            pointsOnAnswer[0] = event[0].getMaxPoints();
            answered.countDown();
        });
        event[0] = new CollectEventControllerImpl(bindings.getPackagesRepository(), storage, bindings.getGameConfigsRepository(),
                server, bindings.getEventSkinSource(), bindings.getEventSkinCache(), bindings.getDataController(),
                bindings.getAnalyticsManager(), bindings.getCollectEventSession());

        event[0].applyDifficulty(Difficulty.BEGINNER, false);
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals("the answer waits for the main thread", 90, pointsOnAnswer[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, event[0].getMaxPoints());
    }

    private static CollectEventDialogFragment eventPopup(MainActivity activity, String name) {
        CollectEventDialogFragment popup = RunningApp.find(activity, CollectEventDialogFragment.class);
        return popup != null && popup.getView() != null && name.equals(popup.getDialogName()) ? popup : null;
    }

    /** The bar's fill is the skin's progressBarIndication picture, clipped to the bar's progress. */
    private static boolean filledFromSkin(ProgressBar bar) {
        if (!(bar.getProgressDrawable() instanceof LayerDrawable)) {
            return false;
        }
        ClipDrawable fill = (ClipDrawable) ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress);
        return fill.getDrawable() != null && fill.getDrawable().getIntrinsicWidth() == 32;
    }

    @Test
    public void progressPopupShowsCheckpointsAndPointsFromStart() throws Exception {
        // This test runs against the stand-in server: its game config names the event, its file
        // host serves the event's skin.
        AppBuildInfo.serverUrl = savedServerUrl;
        java.lang.reflect.Field requests = api.request.RequestManager.class.getDeclaredField("INSTANCE");
        requests.setAccessible(true);
        requests.set(null, null);
        StandInServer server = StandInServer.start();
        try {
            RunningApp.online();
            MainActivity activity = HomeScreen.start();
            AppBindings bindings = ((DaggerAppComponent) AppComponentHolder.getInstance().getAppComponent()).bindings;
            assertNotNull("event config fetched", HomeScreen.await(() -> bindings.getGameConfigsRepository().getCollectEventsConfig()));
            CollectEventStorage storage = bindings.getCollectEventStorage();
            // CollectEventController.update returns while isEventEnabled is off; this is its next step.
            bindings.getCollectEventSession().resume();
            assertTrue("event started, skin loaded", HomeScreen.await(() -> "WaitBeginPopup".equals(storage.getEventState())));

            HomeScreen.open(activity);
            CollectEventDialogFragment begin = HomeScreen.await(() -> eventPopup(activity, "EventStart"));
            assertNotNull("begin popup", begin);
            HomeScreen.run(500);
            Finger.tap(begin.requireView().findViewById(R.id.main_button));
            CollectEventDialogFragment popup = HomeScreen.await(() -> eventPopup(activity, "EventDialogFromButton"));
            assertNotNull("progress popup", popup);

            View progress = popup.requireView().findViewById(R.id.progress_bar);
            int[] labels = {R.id.collect_event_checkpoint_label_1, R.id.collect_event_checkpoint_label_2,
                    R.id.collect_event_checkpoint_label_3};
            int[] bars = {R.id.collect_event_checkpoint_1_progressbar, R.id.collect_event_checkpoint_2_progressbar,
                    R.id.collect_event_checkpoint_3_progressbar};
            for (int i = 0; i < bars.length; i++) {
                ProgressBar bar = progress.findViewById(bars[i]);
                assertTrue("bar " + (i + 1) + " filled from the skin", HomeScreen.await(() -> filledFromSkin(bar)));
                assertEquals(0, bar.getProgress());
            }
            // The first checkpoint is being filled: points/threshold; the others show their thresholds.
            assertEquals("0/100", ((TextView) progress.findViewById(labels[0]).findViewById(R.id.checkpoint_label_text)).getText().toString());
            assertEquals("300", ((TextView) progress.findViewById(labels[1]).findViewById(R.id.checkpoint_label_text)).getText().toString());
            assertEquals("600", ((TextView) progress.findViewById(labels[2]).findViewById(R.id.checkpoint_label_text)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
