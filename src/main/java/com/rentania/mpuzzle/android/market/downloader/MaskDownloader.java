/*
 * An Android started service that downloads puzzle-mask tar archives one at a time on a background
 * thread. It unpacks each archive into files/masks/<id>/ and records the item in the packages
 * repository. startDownload sends the item in a bundle. onStartCommand adds it to a static pending
 * list unless an item with the same id is already there, and starts a worker thread if none is
 * running. The worker always takes the head of the list and retries it after an 8-second pause on
 * failure. It stops when the device is offline; when its loop ends it clears the thread reference
 * and stops the service.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.di2.AppComponentHolder;
import app.files.PuzzleData;

import device.DeviceUtils;

import com.rentania.mpuzzle.database.PackagesRepository;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceUtils;
import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.util.StreamUtils;

import timber.log.Timber;

public class MaskDownloader extends Service {

    /**
     * Set by the injection call in onCreate; downloadMask stores each successfully unpacked item
     * through it.
     */
    public PackagesRepository database;

    /**
     * Written by onStartCommand on the main thread and read and removed from by the worker thread;
     * the copy-on-write list lets isQueued iterate while the worker removes items.
     */
    private static CopyOnWriteArrayList<PuzzleData> pendingMasks;
    private Thread downloadThread;
    /**
     * Reset to false before each unpackTar call and set by unpackTar's catch blocks; downloadMask
     * reads it right after the call to decide the result.
     */
    private boolean unpackFailed;

    private boolean downloadMask(PuzzleData item) {
        boolean result = false;
        OutputStream output = null;
        InputStream input = null;

        // Stored on the item relative to the files directory, e.g. id 12 gives "masks/12", saved
        // below with a trailing separator.
        String localPath = "masks" + File.separator + item.getId();
        File contentDirectory = new File(getFilesDir() + File.separator + localPath);
        if(!contentDirectory.exists()){
            contentDirectory.mkdirs();
        }
        // The archive is downloaded inside the same directory it is unpacked into, and it is
        // deleted on every path that leaves downloadMask.
        File file = new File(getFilesDir() + File.separator + localPath + File.separator + "temp.tar");
        try {
            URL url = new URL(item.getPath());
            Timber.d("Download mask from url %s", url);
            URLConnection connection = url.openConnection();

            input = connection.getInputStream();

            if (!file.exists()) {
                file.createNewFile();
            }

            output = new FileOutputStream(file);
            byte data[] = new byte[1024];
            int count;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();
            result = true;

        } catch (Exception e) {
            CrashLogger.logException(e);
        } finally {
            StreamUtils.close(input);
            StreamUtils.close(output);
            // Any exception, including one from URL parsing or opening the connection, leaves
            // result false, so no partial archive is kept.
            if (!result) {
                file.delete();
            }
        }
        // Unpacking and saving happen only after the streams are closed
        if (result) {
            // Unpack errors are logged inside unpackTar; the item is then neither saved nor
            // reported as downloaded.
            unpackFailed = false;
            unpackTar(file, contentDirectory);
            if (unpackFailed) {
                result = false;
            } else {
                item.setLocalPath(localPath + File.separator);
                database.insertPuzzleData(item);
            }
            // The archive goes whether unpacking succeeded or not; files already extracted before
            // a failure stay in the content directory.
            file.delete();
        }
        return result;
    }


    /**
     * Entry names and the target directory are lower-cased with Locale.US, so every file lands on
     * disk under a lower-case path regardless of its case inside the archive.
     */
    private void unpackTar(File file, File contentDirectory) {
        try {
            TarInputStream is = new TarInputStream(new FileInputStream(file));
            TarEntry entry;
            // The trailing separator stops a prefix match on a sibling directory: base
            // "/files/masks/12/" is not a prefix of "/files/masks/123/a.png".
            String basePath = new File(contentDirectory.getPath().toLowerCase(Locale.US))
                    .getCanonicalPath() + File.separator;
            while ((entry = is.getNextEntry()) != null) {
                String path = contentDirectory + File.separator + entry.getName();
                File destFile = new File(path.toLowerCase(Locale.US));
                // Canonical resolution collapses "..", so an entry such as "../other/x" resolves
                // outside the base and is skipped rather than written.
                if (!isInside(destFile, basePath)) {
                    Timber.e("Skipping tar entry outside target directory: %s", entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    destFile.mkdir();
                } else {
                    // Parent directories are not created here, so a file entry relies on an
                    // earlier directory entry; a missing parent throws FileNotFoundException,
                    // which marks the unpack as failed.
                    FileOutputStream fos = new FileOutputStream(destFile);
                    is.copyEntryContents(fos);
                    fos.close();
                }
            }
            is.close();
        } catch (FileNotFoundException e) {
          Timber.e(e.toString());
          unpackFailed = true;
        } catch (IOException e) {
          Timber.e(e.toString());
          unpackFailed = true;
        }
    }

    /**
     * Accepts paths under the base and also the base directory itself, e.g. an entry "./" whose
     * canonical path equals the base without its trailing separator.
     */
    private static boolean isInside(File destFile, String basePath) throws IOException {
        String destPath = destFile.getCanonicalPath();
        return destPath.startsWith(basePath) || (destPath + File.separator).equals(basePath);
    }

    /**
     * Runs on the worker thread once its loop ends; clearing the reference lets a later
     * onStartCommand start a fresh worker.
     */
    private void onQueueEmpty() {
        downloadThread = null;
        stopSelf();
    }

    private class DownloadThread extends Thread {

        @Override
        public void run() {
            super.run();

            // The size is re-read after every attempt, so items added while a download runs are
            // picked up in the same loop.
            int size = pendingMasks.size();
            while (size > 0) {
                // Always the head item: a failing item is retried every 8 seconds ahead of
                // everything queued behind it until it succeeds or the device goes offline.
                PuzzleData maskItem = pendingMasks.get(0);
                boolean isMaskDownloaded = false;
                // Going offline ends the loop with items still in the list, and the service is
                // then stopped.
                if(!DeviceUtils.isOnline()) {
                    break;
                }
                isMaskDownloaded = downloadMask(maskItem);
                if (!isMaskDownloaded) {
                    try {
                        Thread.sleep(8000);
                    } catch (InterruptedException e) {
                      Timber.d("restartDownloadMask %s", maskItem.getId());
                    }
                } else {
                    pendingMasks.remove(maskItem);
                }
                size = pendingMasks.size();
            }

            onQueueEmpty();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppComponentHolder.getInstance().getAppComponent().inject(this);
        // Each new service instance starts with an empty queue, replacing the static list of any
        // earlier instance.
        pendingMasks = new CopyOnWriteArrayList<PuzzleData>();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Deduplicates by id rather than object identity, because each intent deserializes a new
     * PuzzleData; the incoming item's id must not be null.
     */
    private boolean isQueued(PuzzleData puzzleData) {
        for (PuzzleData item : pendingMasks) {
            if (puzzleData.getId().equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The item is put in a Bundle under "item", and that bundle goes into the intent under the
     * same key, which is the layout onStartCommand unpacks.
     */
    public static void startDownload(PuzzleData puzzleData) {
        Context context = ResourceUtils.getInstance().getContext();

        Intent intent = new Intent(context, MaskDownloader.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("item", puzzleData);
        intent.putExtra("item", bundle);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle = intent.getBundleExtra("item");
        if (bundle != null) {
            PuzzleData puzzleData = (PuzzleData) bundle.getSerializable("item");
            if (!isQueued(puzzleData)) {
                pendingMasks.add(puzzleData);
                // A null thread means no worker is running; the field is only cleared again by
                // onQueueEmpty.
                if (downloadThread == null) {
                    downloadThread = new DownloadThread();
                    downloadThread.start();
                }
            }
        }
        // If the process is killed, the service is not restarted, and items left in the static
        // queue are lost.
        return START_NOT_STICKY;
    }
}
