package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.cn.R;

import app.download.PuzzleEventType;
import notification.LocalNotificationData;

/**
 * Shows a reminder when its alarm goes off; tapping it opens the main activity with the reminder's
 * data, which the activity resolves to a screen.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    static final String EXTRA_EVENT_TYPE = "event_type";
    private static final String EXTRA_LOCAL_NOTIFICATION = "local_notification";
    private static final String CHANNEL_ID = "LOCAL_NOTIFICATIONS_CHANNEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        String typeName = intent.getStringExtra(EXTRA_EVENT_TYPE);
        if (typeName == null) {
            return;
        }
        PuzzleEventType type = PuzzleEventType.valueOf(typeName);
        Intent open = new Intent(context, MainActivity.class)
                .putExtra(EXTRA_LOCAL_NOTIFICATION, new LocalNotificationData(type, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, type.getId(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String appName = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(appName)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(type.getId(), builder.build());
    }
}
