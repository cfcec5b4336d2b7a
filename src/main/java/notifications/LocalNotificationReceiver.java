/*
 * Passes the event type name from an alarm broadcast on to the notifier service, started as a
 * foreground service; an intent without the name is dropped.
 */
package notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationNotifierService;

/**
 * When a reminder's alarm goes off, starts the notifier service, which shows the reminder.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    /**
     * Uses the service's own key, so the name the scheduler puts in the alarm intent reaches the
     * service under the key it reads.
     */
    static final String EXTRA_EVENT_TYPE = LocalNotificationNotifierService.EXTRA_EVENT_TYPE;

    @Override
    public void onReceive(Context context, Intent intent) {
        String typeName = intent.getStringExtra(EXTRA_EVENT_TYPE);
        if (typeName == null) {
            return;
        }
        ContextCompat.startForegroundService(context, new Intent(context, LocalNotificationNotifierService.class)
                .putExtra(EXTRA_EVENT_TYPE, typeName));
    }
}
