/*
 * Shows a download's state in one foreground-service notification, with every post using the id
 * from the config. showInitial, showIndeterminate or showProgress must run first: they create the
 * shared builder and put the service in the foreground. Every other method changes that builder
 * and posts it again, so those methods must not be called earlier. showComplete adds a tap intent
 * that opens the main activity.
 */
package app.download;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.FileUtils;
import com.rentania.utils.ResourceUtils;

public class NotificationDownloadNotifier implements DownloadNotifier {

    /**
     * Replaced outright by each show method that creates a builder, which drops any text or intent
     * set on the previous one.
     */
    private NotificationCompat.Builder builder;
    private Context context;
    private NotificationManager notificationManager;
    private NotificationConfig config;
    private Service service;

    public NotificationDownloadNotifier(NotificationConfig config,
                                        Context context,
                                        Service service) {
        this.config = config;
        this.context = context;
        this.service = service;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; the low importance keeps frequent progress updates
        // silent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new android.app.NotificationChannel("PACK_DOWNLOADS_CHANNEL",
                    context.getString(com.evrito.mopub.R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    private NotificationCompat.Builder createBuilder(String title) {
        return new NotificationCompat.Builder(context, "PACK_DOWNLOADS_CHANNEL")
                .setContentTitle(title)
                .setColor(ContextCompat.getColor(context, R.color.notification_bg_color))
                .setSmallIcon(getIconResId());
    }

    private String resolveTitle(DownloadItem item) {
        String name = item.getName();
        // Falls back to the app name, so the title is never null.
        return name == null ? ResourceUtils.getInstance().getString(com.evrito.mopub.R.string.app_name) : name;
    }

    @Override
    public void updateProgress(long bytes, long total, int progress) {
        String sizeText = FileUtils.formatFileSize(bytes) + "/" + FileUtils.formatFileSize(total);
        builder.setContentText(sizeText);
        // This call also posts the notification, publishing the size text together with the bar.
        setProgressValue(progress);
    }

    @Override
    public void updateTitle(String title) {
        builder.setContentTitle(title);
        notificationManager.notify(config.getNotificationId(), builder.build());
    }

    @Override
    public void showPreparing(DownloadItem item) {
        builder.setContentTitle(resolveTitle(item));
        builder.setContentText(null);
        // Indeterminate bar with no text; PackDownloadTask shows it while waiting between retries.
        builder.setProgress(0, 0, true);
        notificationManager.notify(config.getNotificationId(), builder.build());
    }


    @Override
    public void showProgress(String title) {
        // The maximum of 100 matches the percent values later passed to setProgressValue.
        builder = createBuilder(title)
                .setProgress(100, 0, false);
        service.startForeground(config.getNotificationId(), builder.build());
    }

    @Override
    public void showIndeterminate(String title) {
        builder = createBuilder(title);
        service.startForeground(config.getNotificationId(), builder.build());
    }


    @Override
    public void showComplete(DownloadItem item, DownloadOutcome outcome) {
        Intent intent = new Intent(context, MainActivity.class);
        long total = outcome.getTotal();
        // The extra is attached only when something was installed; with a total of 0 the activity
        // opens without it.
        if (total > 0) {
            intent.putExtra("package_notification", new PackageNotification(total, outcome.isFull()));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the latest outcome. A mutability flag is required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final String completeText = ResourceUtils.getInstance().getString(R.string.notification_download_complete);
        builder.setContentIntent(pendingIntent);
        // Auto-cancel dismisses the notification when it is tapped.
        builder.setContentText(completeText).setAutoCancel(true)
                .setProgress(0, 0, false); // remove progress bar
        notificationManager.notify(config.getNotificationId(), builder.build());
    }

    @Override
    public void showInitial(DownloadItem item) {
        showIndeterminate(resolveTitle(item));
    }

    @Override
    public void setProgressValue(int value) {
        builder.setProgress(100, value, false);
        notificationManager.notify(config.getNotificationId(), builder.build());
    }

    @Override
    public void hideNotification() {
        // Passing true also removes the notification.
        service.stopForeground(true);
    }

    @DrawableRes
    public static int getIconResId() {
        return R.drawable.icon_notification;
    }
}
