/*
 * A single static helper builds a DownloadManager request for an APK, names the saved file after
 * id, and enqueues it, reporting failure as -1 instead of throwing.
 */
package com.ap.android.trunk.sdk.ad.service;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

/**
 * Downloads an advertised app's package through the system download manager, which shows the
 * progress and keeps going when the app leaves the screen.
 */
public class DownloadService {

    /**
     * Queues url for download into the public downloads folder, named by id, with title and
     * description in the notification (the url's name when title is empty). Returns the
     * download's id, or -1 when the download manager refuses it.
     */
    public static long start(Context context, String url, String title, String description, String id) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // With an empty title, a url ending in /game.apk is titled game.apk; a url without a path
        // gives a null segment and so no title.
        request.setTitle(TextUtils.isEmpty(title) ? uri.getLastPathSegment() : title);
        if (!TextUtils.isEmpty(description)) {
            request.setDescription(description);
        }
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Set explicitly so the finished file is recognised as an Android package whatever the
        // url's suffix.
        request.setMimeType("application/vnd.android.package-archive");
        long downloadId;
        try {
            // Inside the try because choosing a public directory can throw when external storage
            // is not available; id becomes the file name id.apk, so it must be valid in a file
            // name.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, id + ".apk");
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns at once, and the download goes on in the system service.
            downloadId = manager.enqueue(request);
        } catch (Exception e) {
            LogUtils.w("DownloadService", "download not queued: " + url, e);
            return -1;
        }
        LogUtils.i("DownloadService", "download queued, id:" + downloadId + ", url:" + url);
        return downloadId;
    }
}
