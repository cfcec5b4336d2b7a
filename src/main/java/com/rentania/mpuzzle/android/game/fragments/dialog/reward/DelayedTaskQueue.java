/*
 * Keeps the DelayedTasks posted through postDelayed that have started but not finished. Its
 * listener adds each task when it is scheduled and removes it when it finishes. cancelAll drops
 * pending tasks without running them, while disposeAll stops their timers and runs each one at
 * once. lock guards both the list and disposingAll.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DelayedTaskQueue {

    private final Object lock = new Object();

    private List<DelayedTask> tasks = new ArrayList<>();

    /**
     * True only while disposeAll is looping.
     */
    private boolean disposingAll;

    private DelayedTask.Listener listener = new DelayedTask.Listener() {
        @Override
        public void onTaskStarted(DelayedTask task) {
            synchronized (lock) {
                tasks.add(task);
            }
        }

        @Override
        public void onTaskFinished(DelayedTask task) {
            synchronized (lock) {
                // During disposeAll the loop disposes and removes tasks itself, so they are left
                // alone here.
                if (!disposingAll) {
                    task.dispose();
                    // A zero-delay task is added and removed within the same postDelayed call.
                    tasks.remove(task);
                }
            }
        }
    };

    public void cancelAll() {
        synchronized (lock) {
            final Iterator<DelayedTask> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                final DelayedTask task = iterator.next();
                task.dispose();
                iterator.remove();
            }
        }
    }

    /**
     * Returns true when no posted task is waiting to run.
     */
    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        new DelayedTask(runnable, listener).schedule(delayMillis);
    }

    public void disposeAll() {
        synchronized (lock) {
            disposingAll = true;
            // The loop walks a copy of the list. A runnable that posts a new task on this thread
            // re-enters the reentrant lock and adds to tasks, and the copy keeps that from
            // breaking iteration. Tasks added this way stay queued.
            final Iterator<DelayedTask> iterator = new ArrayList<>(tasks).iterator();
            while (iterator.hasNext()) {
                final DelayedTask task = iterator.next();
                // Disposing before running stops the delayed timer from firing a second run.
                task.dispose();
                task.run();
                tasks.remove(task);
            }
            disposingAll = false;
        }
    }
}
