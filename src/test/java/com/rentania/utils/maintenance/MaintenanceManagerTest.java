/*
 * Checks the maintenance schedule flow: fetch, publish, once-a-day notice and fallback. setUp
 * clears MaintenanceManager's static instance so that each test gets a new manager. One test waits
 * for refresh to publish the schedule on its LiveData and checks its text, its start about 12
 * hours ahead and the daily notice throttle. Another fetches once, resets, points the server URL
 * at a dead port and expects the saved schedule to be published again. The last starts
 * MainActivity and looks for an InfoPopupFragment whose title is the notice.
 */
package com.rentania.utils.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.rentania.mpuzzle.android.constansts.AppBuildInfo;
import com.rentania.mpuzzle.android.constansts.GamePreferences;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.InfoPopupFragment;
import com.rentania.mpuzzle.cn.R;

import app.schedule.TaskSchedule;
import com.rentania.mpuzzle.android.activities.RunningApp;
import server.StandInServer;

/**
 * The maintenance schedule is fetched from the server (stand-in: data/maintenance.json, start
 * 12 hours ahead), published, and the notice is throttled to once a day;
 * the started app shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceManagerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // a process singleton: activities of earlier tests still observe the old one's schedule
        Field instance = MaintenanceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void refreshPublishesScheduleAndNoticeShowsOncePerDay() throws Exception {
        RunningApp.online();
        MaintenanceManager manager = MaintenanceManager.getInstance();
        // refresh runs in the background; the loop below idles the main looper so the LiveData
        // value can be set, for at most 10 seconds.
        manager.refresh();
        TaskSchedule schedule = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (schedule == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            schedule = manager.getLiveData().getValue();
        }
        assertNotNull("schedule fetched from the server", schedule);
        assertEquals("Maintenance ahead", schedule.getMessage().getScheduled().getFirst());
        assertEquals("The game server is being updated.", schedule.getMessage().getRunning().getSecond());
        long ahead = schedule.getStartTime().getTime() - System.currentTimeMillis();
        assertTrue("starts about 12 hours ahead", ahead > 11 * 3600_000L && ahead <= 12 * 3600_000L);

        assertFalse("start time not reached", manager.isExpired());
        // A shown time of 0 makes the notice due; updateLastCheckTime then records now, and
        // shouldRefresh stays false within a day.
        GamePreferences.getInstance().setMaintenanceScheduledPopupShowedTime(0);
        assertTrue("notice due: never shown", manager.shouldRefresh());
        manager.updateLastCheckTime();
        assertFalse("notice not shown again within a day", manager.shouldRefresh());

    }

    @Test
    public void failedFetchRepublishesTheSavedSchedule() throws Exception {
        RunningApp.online();
        MaintenanceManager manager = MaintenanceManager.getInstance();
        manager.refresh();
        assertNotNull("schedule fetched and saved", waitForSchedule(manager));
        // Reset before the second refresh, with the looper idled so its effect reaches the
        // LiveData before the failing fetch starts.
        manager.reset();
        ShadowLooper.idleMainLooper();
        // nothing listens there: the fetch fails while the device is online
        AppBuildInfo.serverUrl = "http://127.0.0.1:1/";
        manager.refresh();
        TaskSchedule schedule = waitForSchedule(manager);
        assertNotNull("saved schedule published", schedule);
        assertEquals("Maintenance ahead", schedule.getMessage().getScheduled().getFirst());
    }

    /**
     * Polls every 50 ms for up to 10 seconds and returns null on timeout, which the callers'
     * assertNotNull rejects.
     */
    private static TaskSchedule waitForSchedule(MaintenanceManager manager) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (manager.getLiveData().getValue() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return manager.getLiveData().getValue();
    }

    @Test
    public void mainActivityShowsTheNotice() throws Exception {
        // Shown time 0 makes the notice due on this launch.
        GamePreferences.getInstance().setMaintenanceScheduledPopupShowedTime(0);
        RunningApp.online();
        MainActivity activity = RunningApp.mainActivity();
        // Only an InfoPopupFragment with a view is checked; its title must be the scheduled notice
        // text, otherwise polling goes on.
        assertTrue("notice shown", RunningApp.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof InfoPopupFragment && f.getView() != null) {
                    TextView title = f.getView().findViewById(R.id.title);
                    return "Maintenance ahead".equals(title.getText().toString());
                }
            }
            return false;
        }));
        // Showing the notice records the time, so it is not due again.
        assertFalse("recorded as shown", MaintenanceManager.getInstance().shouldRefresh());
    }
}
