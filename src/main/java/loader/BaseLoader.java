package loader;

/**
 * A background loader (a download service): runs work on its worker thread and stops when done.
 */
public interface BaseLoader {

    /**
     * Stops the loader once its work is done.
     */
    void finish();

    /**
     * Runs the work on the loader's worker thread.
     */
    void post(Runnable runnable);
}
