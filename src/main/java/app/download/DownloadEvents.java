package app.download;

import io.reactivex.subjects.d_2;

/**
 * Delivers download lifecycle events to listeners.
 */
public interface DownloadEvents {
    void sendStart(String mItemId);

    void sendFinish(String mItemId);

    d_2<DownloadEvent> getEvents();

    void sendPrepareEnded(DownloadItem item);

    void sendFailure(String mItemId);

    void sendProgress(long bytes, long totalBytes, int percent, String itemId);
}
