/*
 * Wraps a Runnable that runs either at once or after a delay on the Android main thread through
 * RxJava. An optional listener is told when the task is scheduled and when it finishes. dispose
 * cancels a pending delay.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import java.util.concurrent.TimeUnit;

public class DelayedTask {

    /**
     * This is set only when schedule is called with a nonzero delay.
     */
    private io.reactivex.disposables.Disposable disposable;

    private Listener listener;

    private Runnable runnable;

    public DelayedTask(Runnable runnable) {
        this.runnable = runnable;
    }

    public DelayedTask(Runnable runnable, Listener listener) {
        this(runnable);
        this.listener = listener;
    }

    void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Callers can invoke this directly to run the task early. If the runnable throws
     * PendingNotStartedException, no finish is reported, so a listener keeps the task.
     */
    public void run() {
        try {
            runnable.run();
            if (listener != null) {
                listener.onTaskFinished(this);
            }
        } catch (PendingNotStartedException e) {
            // the task is skipped
        }
    }

    /**
     * onTaskStarted is reported first because a zero delay runs synchronously, so onTaskFinished
     * may arrive before schedule returns.
     */
    void schedule(long defferMillis) {
        if (listener != null) {
            listener.onTaskStarted(this);
        }
        if (defferMillis == 0) {
            run();
        } else {
            disposable = io.reactivex.Completable.complete().delay(defferMillis, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::run);
        }
    }

    public interface Listener {
        void onTaskStarted(DelayedTask task);
        void onTaskFinished(DelayedTask task);
    }
}
