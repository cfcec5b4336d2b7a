/*
 * Base for unbound Android services that take work from a start intent and run it on one
 * background thread. onCreate starts a HandlerThread, post queues runnables onto it, and
 * onStartCommand passes the intent's "item" bundle to the subclass. finish stops the service,
 * whose onDestroy then quits the looper.
 */
package com.rentania.mpuzzle.android.market.downloader.base;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.annotation.Nullable;

import loader.BaseLoader;

public abstract class BaseLoadService extends Service implements BaseLoader {

    private Handler workerHandler;
    private HandlerThread workerThread;

    @Override
    public void finish() {
        workerThread = null;
        stopSelf();
    }

    @Override
    public void post(Runnable runnable) {
        workerHandler.post(runnable);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread is named after the concrete subclass; post works only after this handler has
        // been created.
        workerThread = new HandlerThread(getClass().getSimpleName());
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages that are already due run before the looper stops; anything
        // posted after that is not run.
        workerHandler.getLooper().quitSafely();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent,  @SuppressWarnings("unused") final int flags, @SuppressWarnings("unused")final int startId) {
        // Intents without an "item" bundle are ignored; START_NOT_STICKY means the system does not
        // recreate the service after killing it.
        if (intent != null) {
            final Bundle item = intent
				.getBundleExtra("item");

            if (item != null) {
                handleBundle(item);
            }
        }

        return START_NOT_STICKY;
    }

    protected abstract void handleBundle(final Bundle bundle);
}
