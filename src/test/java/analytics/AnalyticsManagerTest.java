/*
 * Robolectric test of AnalyticsManager against a StandInServer, with the app online and logged in.
 * One button press must be written exactly once to EvritoAnalyticsDatabase, with user ids, and a
 * forced sync must remove that event. The singleton is reset before each test, and the database is
 * read on a separate worker thread.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rentania.mpuzzle.android.activities.MainActivityStartTest;
import com.rentania.mpuzzle.database.EvritoAnalyticsDatabase;

import app.analytics.AnalyticsEvent;
import app.di2.AppComponentHolder;
import com.rentania.mpuzzle.android.activities.RunningApp;
import server.StandInServer;

/**
 * An analytics event is stored once in the event database and, on sync, sent to the
 * (stand-in) analytics server, whose acceptance removes it from storage.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    private StandInServer server;
    /**
     * Single thread on which every database read runs; the test blocks on each read's Future.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        MainActivityStartTest.prepareDevice();
        RunningApp.online();
        // a process singleton: each Robolectric test has its own database directory
        Field instance = AnalyticsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stop() {
        worker.shutdown();
        server.stop();
    }

    private List<AnalyticsEvent> stored() throws Exception {
        // A new database object is created on each call; it reads the events stored for the same
        // application.
        EvritoAnalyticsDatabase db = new EvritoAnalyticsDatabase(RuntimeEnvironment.getApplication());
        return worker.submit(db::getAllEvents).get();
    }

    private List<AnalyticsEvent> pressed() {
        try {
            List<AnalyticsEvent> events = new ArrayList<>();
            for (AnalyticsEvent e : stored()) {
                // Only ButtonPressed events count, so events of other names in the database do not
                // affect the assertions.
                if ("ButtonPressed".equals(e.getEventName())) events.add(e);
            }
            return events;
        } catch (Exception e) {
            // Checked exceptions are wrapped so that pressed() can be called inside the lambdas
            // given to RunningApp.until.
            throw new AssertionError(e);
        }
    }

    @Test
    public void eventIsStoredOnceThenSentAndRemoved() throws Exception {
        assertTrue(AppComponentHolder.getInstance().getAppComponent().getLoginController().isLoggedIn());
        AnalyticsManager analytics = AnalyticsManager.getInstance();

        analytics.buttonPressed("Play", "Welcome");
        assertTrue("stored", RunningApp.until(() -> !pressed().isEmpty()));
        // After the first copy appears, this pause lets any second write arrive before the count
        // is checked to be exactly one.
        RunningApp.settle(300);
        List<AnalyticsEvent> events = pressed();
        assertEquals(1, events.size());
        assertTrue(events.get(0).hasUserIds());

        analytics.sync(true);
        assertTrue("sent and removed", RunningApp.until(() -> pressed().isEmpty()));
    }
}
