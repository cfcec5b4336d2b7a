package app.download;

/**
 * Takes a pack download request from PackDownloaderService and runs it (PackDownloadTask).
 */
public interface PackManager {

    /** Starts downloading and installing the item; a request for an item already running is ignored. */
    void start(DownloadItem item);
}
