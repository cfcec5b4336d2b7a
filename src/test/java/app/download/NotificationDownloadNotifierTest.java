/*
 * Drives one notifier through a pack download's whole life under Robolectric and checks what
 * reaches the service and the notification manager at each step. The notifier is built over the
 * download service, so showInitial must come first: it puts the notification into the foreground
 * under the config's id. Every later call then updates that same id, which is read back from the
 * manager. Progress is checked in the notification extras, completion in its flags and saved tap
 * intent, and hideNotification must end the foreground state.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.rentania.mpuzzle.android.market.downloader.PackDownloaderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

/**
 * The download progress notification: one notification (the pack downloads' id) put in the
 * foreground by the download service, showing the pack's name and progress, and on completion a tap
 * that leads back to the app with the installed pack.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationDownloadNotifierTest {

    @Test
    public void showsProgressThenCompletion() {
        Context context = RuntimeEnvironment.getApplication();
        PackDownloaderService service = Robolectric.buildService(PackDownloaderService.class).get();
        ShadowService shadowService = shadowOf(service);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        DownloadNotifier notifier = new NotificationDownloadNotifier(NotificationConfig.PACKAGE_DOWNLOAD, context, service);
        int id = NotificationConfig.PACKAGE_DOWNLOAD.getNotificationId();
        // The pack id "102" matches the 102 in the outcome passed to showComplete below, and that
        // id is what the tap intent must carry.
        DownloadItem item = new DownloadItem("Landscapes", "102", "http://127.0.0.1/packs/00000102.tar", "1", null, "dir", "GET");

        notifier.showInitial(item);
        assertEquals(id, shadowService.getLastForegroundNotificationId());
        Notification foreground = shadowService.getLastForegroundNotification();
        assertEquals("PACK_DOWNLOADS_CHANNEL", foreground.getChannelId());
        assertEquals("Landscapes", shadowOf(foreground).getContentTitle());

        // Progress is reported on a fixed scale of 100, so a value of 40 shows as 40 of 100.
        notifier.setProgressValue(40);
        Notification progress = shadowOf(manager).getNotification(id);
        assertEquals(40, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        notifier.showComplete(item, new DownloadOutcome(102, true));
        Notification done = shadowOf(manager).getNotification(id);
        // A max of 0 means the finished notification no longer shows a progress bar, and
        // auto-cancel lets a tap dismiss it.
        assertEquals(0, done.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertTrue((done.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(done.contentIntent).getSavedIntent();
        // The tap's intent carries the outcome as a serialized extra, with the pack id and
        // completed flag taken from DownloadOutcome(102, true).
        PackageNotification installed = (PackageNotification) tap.getSerializableExtra("package_notification");
        assertNotNull(installed);
        assertEquals(102, installed.getPackageId());
        assertTrue(installed.isCompleted());

        notifier.hideNotification();
        assertTrue(shadowService.isForegroundStopped());
    }
}
