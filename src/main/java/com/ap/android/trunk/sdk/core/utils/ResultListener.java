/*
 * Downloads the resource at src over HttpURLConnection on a new thread and streams it into
 * fileName plus .tmp. That temp file is renamed onto fileName only after the whole body is
 * written. Success and failure are both posted to the main looper through a shared Handler, so
 * listener methods run on the UI thread; a null listener is allowed and is simply not called.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a small file (a dex or zip module) to the given path on a background thread, through a
 * temporary file so a broken download leaves nothing behind; the listener is told on the main thread.
 */
public class ResultListener {
    private static final String TAG = "SmallFileLoader";
    /**
     * Built with the main looper explicitly, so the class can be loaded from any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void load(final String src, final String fileName, final SmallFileLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File target = new File(fileName);
                File temp = new File(fileName + ".tmp");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(src).openConnection();
                    // 15 s to connect and 30 s for each blocked read; a timeout throws and takes
                    // the failure path.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    int code = connection.getResponseCode();
                    // Any status outside 200 to 299, for example 404 or 304, is turned into an
                    // exception so it takes the failure path.
                    if (code < 200 || code >= 300) {
                        throw new IllegalStateException("http code " + code);
                    }
                    File parent = target.getParentFile();
                    // Creates missing directories so the temp file can be opened; if mkdirs fails,
                    // the error shows up as the FileOutputStream exception.
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // Try-with-resources closes both streams before the rename, so the temp file
                    // is complete when it is moved.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // renameTo reports failure by returning false rather than throwing, so the
                    // false is turned into an exception to reach the cleanup.
                    if (!temp.renameTo(target)) {
                        throw new IllegalStateException("rename failed");
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.success(target);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Removes a partial temp file. The target is never touched on failure, so a
                    // copy from an earlier download stays in place.
                    temp.delete();
                    LogUtils.w(TAG, "download failed: " + src, e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // String.valueOf turns a null exception message into the text
                                // null, so the listener never receives a null string.
                                listener.failed(String.valueOf(e.getMessage()));
                            }
                        }
                    });
                } finally {
                    // Runs on both the success and failure paths so the connection is always
                    // released.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "ap-small-file").start();
    }
}
