/*
 * User-facing display of a download: show calls move it through its initial, waiting, running and
 * complete states, and hideNotification removes it.
 */
package app.download;

public interface DownloadNotifier {
    void updateProgress(long bytes, long total, int progress);

    void updateTitle(String title);

    void showPreparing(DownloadItem item);

    void showProgress(String title);

    void showIndeterminate(String title);

    void showComplete(DownloadItem item, DownloadOutcome outcome);

    void showInitial(DownloadItem item);

    void setProgressValue(int value);

    void hideNotification();
}
