/*
 * Starts MainActivity on a prepared device and waits for its first screen. It then schedules the
 * COMPLETE_FIRST_PUZZLE reminder as a daily RTC alarm one minute ahead and reads it back from the
 * shadow AlarmManager. Cancelling the alarm and its PendingIntent, then pausing and resuming, must
 * set the same trigger time again. Sending the PendingIntent must start the notifier service,
 * which is built from the started intent and run by hand through create, startCommand and destroy,
 * with its foreground state checked at each step. The posted notification is then read by the
 * event's id, and its strings and tap intent are checked.
 */
package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.MainActivityStartTest;
import com.rentania.mpuzzle.android.activities.RunningApp;
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationNotifierService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import alarm.RepeatingAlarm;
import app.download.NotificationConfig;
import app.download.PuzzleEventType;
import notification.LocalNotificationData;
import server.StandInServer;

/**
 * A reminder the main activity schedules is set as an alarm, set again when the activity
 * resumes after the alarm was lost, and when it goes off the notifier service it starts (in the
 * foreground while it runs) shows a notification with the reminder's title and text whose tap
 * opens the main activity with the reminder's data.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationSchedulerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scheduledReminderIsShown() throws Exception {
        MainActivityStartTest.prepareDevice();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Waits until the first screen is placed before scheduling.
        RunningApp.await(activity::getContentFragment);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = Shadows.shadowOf(alarmManager);

        // One minute ahead keeps the trigger in the future; the assertions compare this exact
        // millisecond value, so it must reach the alarm unchanged.
        long at = System.currentTimeMillis() + 60_000L;
        activity.scheduleLocalNotification(PuzzleEventType.COMPLETE_FIRST_PUZZLE,
                new RepeatingAlarm(AlarmManager.RTC, at, AlarmManager.INTERVAL_DAY));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("alarm set", alarm);
        assertEquals(at, alarm.triggerAtTime);

        // the alarm is lost (e.g. a reboot); the next resume sets it again
        alarmManager.cancel(alarm.operation);
        // Cancelling the PendingIntent as well means a lookup cannot find the old one still
        // registered.
        alarm.operation.cancel();
        controller.pause().resume();
        alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("alarm set again on resume", alarm);
        assertEquals(at, alarm.triggerAtTime);

        // Sending the PendingIntent stands for the alarm going off; the receiver's work is posted,
        // so the started service is awaited.
        alarm.operation.send();
        // the alarm's receiver starts the notifier service, which shows the reminder
        String notifier = LocalNotificationNotifierService.class.getName();
        // Each poll takes the next started service and returns it only if it names the notifier
        // class; other started services are consumed and skipped.
        Intent started = RunningApp.await(() -> {
            Intent next = Shadows.shadowOf(activity.getApplication()).getNextStartedService();
            return next != null && next.getComponent() != null
                    && notifier.equals(next.getComponent().getClassName()) ? next : null;
        });
        assertNotNull("notifier service started", started);
        // Robolectric does not run started services by itself, so the service is built from the
        // intent that was sent, extras included.
        ServiceController<LocalNotificationNotifierService> service =
                Robolectric.buildService(LocalNotificationNotifierService.class, started).create();
        // Right after create, the service is already in the foreground under the local notifier's
        // notification id.
        assertEquals(NotificationConfig.LOCAL_NOTIFIER.getNotificationId(),
                Shadows.shadowOf(service.get()).getLastForegroundNotificationId());
        service.startCommand(0, 1);
        // Handling its one command makes the service stop itself.
        assertTrue("service done", Shadows.shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertTrue("notifier left the foreground", Shadows.shadowOf(service.get()).isForegroundStopped());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is posted under the event type's id, separate from the foreground
        // notification's id.
        Notification shown = Shadows.shadowOf(manager).getNotification(PuzzleEventType.COMPLETE_FIRST_PUZZLE.getId());
        assertNotNull("reminder shown", shown);
        assertEquals(activity.getString(com.rentania.mpuzzle.cn.R.string.reminder_complete_first_puzzle_title),
                shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(com.rentania.mpuzzle.cn.R.string.reminder_complete_first_puzzle_text),
                String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // getSavedIntent reads the intent wrapped in the PendingIntent without sending it.
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The reminder data travels as a Serializable extra under "local_notification".
        LocalNotificationData data = (LocalNotificationData) tap.getSerializableExtra("local_notification");
        assertEquals(PuzzleEventType.COMPLETE_FIRST_PUZZLE, data.getEventType());
    }
}
