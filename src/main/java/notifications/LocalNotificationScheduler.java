/*
 * Stores each reminder's time and repeat interval in private preferences keyed by the event type's
 * name, then sets an alarm whose broadcast carries that name to LocalNotificationReceiver.
 * schedule stores and arms one reminder; reschedule walks every event type, removes expired
 * one-time entries and arms the rest again. Each type uses its id as the request code, so a type
 * has at most one pending alarm, and scheduling it again replaces the earlier one.
 */
package notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import alarm.Alarm;
import alarm.RepeatingAlarm;
import analytics.AnalyticsManager;
import app.download.PuzzleEventType;

/**
 * Schedules the app's reminders as alarms. Each scheduled reminder is kept, so the alarms can be
 * set again after they were lost (a reboot, an update); a one-time reminder whose time has passed
 * is dropped.
 */
public class LocalNotificationScheduler {

    private static final String PREFS = "local_notification_alarms";
    private static final String INTERVAL_SUFFIX = "_interval";

    public void schedule(Context context, PuzzleEventType type, Alarm alarm) {
        // Only a RepeatingAlarm has an interval; 0 marks a one-time reminder, and reschedule tests
        // for that 0.
        long interval = alarm instanceof RepeatingAlarm ? ((RepeatingAlarm) alarm).getIntervalMillis() : 0;
        prefs(context).edit()
                .putLong(type.name(), alarm.getScheduleTime())
                .putLong(type.name() + INTERVAL_SUFFIX, interval)
                .apply();
        arm(context, type, alarm.getScheduleTime(), interval);
        AnalyticsManager.getInstance().localNotificationPlanned(type, false);
    }

    /**
     * Sets again the alarms of the kept reminders; without force only those not set at the moment.
     */
    public void reschedule(Context context, boolean force) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        for (PuzzleEventType type : PuzzleEventType.values()) {
            if (!prefs.contains(type.name())) {
                continue;
            }
            long time = prefs.getLong(type.name(), 0);
            long interval = prefs.getLong(type.name() + INTERVAL_SUFFIX, 0);
            // Example: with now 1000 and a stored time of 900 and interval 0, the entry is removed
            // and no alarm is set; with interval 60000 it stays and is armed again.
            if (interval == 0 && time <= now) {
                prefs.edit().remove(type.name()).remove(type.name() + INTERVAL_SUFFIX).apply();
                continue;
            }
            if (force || !isArmed(context, type)) {
                arm(context, type, time, interval);
            }
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Intent alarmIntent(Context context, PuzzleEventType type) {
        return new Intent(context, LocalNotificationReceiver.class)
                .putExtra(LocalNotificationReceiver.EXTRA_EVENT_TYPE, type.name());
    }

    private static boolean isArmed(Context context, PuzzleEventType type) {
        // FLAG_NO_CREATE makes the lookup return null instead of creating an intent, so this only
        // finds an alarm intent that already exists.
        return PendingIntent.getBroadcast(context, type.getId(), alarmIntent(context, type),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }

    private static void arm(Context context, PuzzleEventType type, long time, long interval) {
        // FLAG_UPDATE_CURRENT reuses the intent with this request code and refreshes its extras;
        // setting an alarm with the same intent replaces any earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, type.getId(), alarmIntent(context, type),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (interval > 0) {
            alarmManager.setRepeating(AlarmManager.RTC, time, interval, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, time, pendingIntent);
        }
    }
}
