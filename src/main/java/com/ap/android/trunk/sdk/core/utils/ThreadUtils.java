/*
 * Starts an AsyncTask on AsyncTask.THREAD_POOL_EXECUTOR with the given params, so tasks run in
 * parallel instead of one after another.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.os.AsyncTask;

/**
 * Runs the SDK's AsyncTasks on the shared thread pool, so they do not queue behind the app's tasks.
 */
public class ThreadUtils {
    @SafeVarargs
    public static <P, G, R> void executeTask(AsyncTask<P, G, R> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
