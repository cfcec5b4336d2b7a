/*
 * Implementations supply only post and finish; the four default methods forward to them,
 * runInBackground and runTask to post, stop and clear to finish.
 */
package loader;

/**
 * The worker a download task runs on (BaseLoadService): work posted here runs one item at a time
 * off the main thread, and finish ends the worker once the task is done.
 */
public interface BaseLoader {

    void post(Runnable runnable);

    void finish();

    // The same operations under the names the download tasks call them by.

    default void runInBackground(Runnable runnable) {
        post(runnable);
    }

    default void runTask(Runnable runnable) {
        post(runnable);
    }

    default void stop() {
        finish();
    }

    default void clear() {
        finish();
    }
}
