/*
 * Android service that posts one notification per start command and then stops that start.
 * onCreate runs the component's inject on this service and then attaches notifierView, so that
 * field must already be set by inject; onDestroy detaches it before the service goes. The event
 * type travels as its enum constant name, and the reminder reaches MainActivity as a
 * LocalNotificationData extra.
 */
package com.rentania.mpuzzle.android.user.notification.notifier;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.cn.R;

import app.di.DataModule;
import app.di2.AppComponentHolder;
import app.download.PuzzleEventType;
import app.notification.NotificationTracker;
import notification.LocalNotificationData;

/**
 * Shows the reminder a local notification alarm asks for (the event type in the start intent);
 * tapping it opens the main activity with the reminder's data, which the activity resolves to a
 * screen. While the service runs its notifier is attached, which keeps it in the foreground.
 */
public class LocalNotificationNotifierService extends Service implements NotifierContract {

    /**
     * Read back with PuzzleEventType.valueOf, so the value must be an exact constant name; an
     * unknown name throws IllegalArgumentException.
     */
    public static final String EXTRA_EVENT_TYPE = "event_type";
    private static final String EXTRA_LOCAL_NOTIFICATION = "local_notification";
    private static final String CHANNEL_ID = "LOCAL_NOTIFICATIONS_CHANNEL";

    NotifierView notifierView;

    NotificationTracker notificationTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponentHolder.getInstance().getAppComponent()
                .plus(new DataModule(this))
                .inject(this);
        notifierView.attachView(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent, or a start without the extra, posts nothing but is still
        // stopped below.
        String typeName = intent == null ? null : intent.getStringExtra(EXTRA_EVENT_TYPE);
        if (typeName != null) {
            showReminder(PuzzleEventType.valueOf(typeName));
        }
        // stopSelf with the start id stops the service only if no newer start has arrived, so
        // overlapping starts each still post their reminder.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        notifierView.detachView();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showReminder(PuzzleEventType type) {
        Intent open = new Intent(this, MainActivity.class)
                .putExtra(EXTRA_LOCAL_NOTIFICATION, new LocalNotificationData(type, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The type's id is the request code, so each event type keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, type.getId(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String appName = getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(type.getTitleRes()))
                .setContentText(getString(type.getTextRes()))
                .setSmallIcon(R.drawable.icon_notification)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // The same id is used as the notification id, so a new reminder of one type replaces the
        // one already shown.
        NotificationManagerCompat.from(this).notify(type.getId(), builder.build());
    }
}
