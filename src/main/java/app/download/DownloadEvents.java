/*
 * Contract for reporting each stage of a pack download to the rest of the app, plus a subject that
 * exposes emitted events as a stream.
 */
package app.download;

import io.reactivex.subjects.Subject;

public interface DownloadEvents {
    void sendStart(String mItemId);

    void sendFinish(String mItemId);

    Subject<DownloadEvent> getEvents();

    void sendPrepareEnded(DownloadItem item);

    void sendFailure(String mItemId);

    void sendProgress(long bytes, long totalBytes, int percent, String itemId);
}
