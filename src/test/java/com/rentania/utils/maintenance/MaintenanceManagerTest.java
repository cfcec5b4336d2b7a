package com.rentania.utils.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import app.schedule.TaskSchedule;
import launcher.AppStart;
import server.StandInServer;

/**
 * A10: the maintenance schedule is fetched from the server (stand-in: data/maintenance.json, start
 * 2026-01-10 02:00 UTC, already reached), published, and the notice is throttled to once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceManagerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void refreshPublishesScheduleAndNoticeShowsOncePerDay() throws Exception {
        AppStart.online();
        MaintenanceManager manager = MaintenanceManager.getInstance();
        manager.reset();
        ShadowLooper.idleMainLooper();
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
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(utc.parse("2026-01-10 02:00:00"), schedule.getStartTime());

        assertTrue("start time reached", manager.isExpired());
        // an activity of an earlier test may still observe the schedule and have shown the notice
        GamePreferences.getInstance().setMaintenanceScheduledPopupShowedTime(0);
        assertTrue("notice due: never shown", manager.shouldRefresh());
        manager.updateLastCheckTime();
        assertFalse("notice not shown again within a day", manager.shouldRefresh());

        manager.reset();
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isExpired());
    }
}
