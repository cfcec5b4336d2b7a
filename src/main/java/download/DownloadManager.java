/*
 * Tracks Downloaders in a list and drives each one through its states from listener callbacks. The
 * number of IN_PROGRESS downloads is limited by the subclass's getMaxConcurrent. enqueue attaches
 * a listener, adds the download and calls prepare. Reaching QUEUED starts the download if a slot
 * is free, POST_PROCESSING starts post-processing, and SUCCEEDED or FAILED removes the download
 * and tries the first queued one still waiting. Each handled state change and each progress change
 * is posted to the bus as a DownloadMessage. The list is created on the first enqueue, so lookups
 * before that return false or null.
 */
package download;

import java.util.concurrent.CopyOnWriteArrayList;

import events.BusProvider;
import timber.log.Timber;

public abstract class DownloadManager {
    /**
     * Iterators of a CopyOnWriteArrayList work on a snapshot, so a callback that removes a
     * download while the list is being scanned does not break the loop.
     */
    private CopyOnWriteArrayList<Downloader> downloads;

    protected abstract int getMaxConcurrent();

    /**
     * Reached for SUCCEEDED as well as FAILED. A log line is written only when the downloader
     * holds an exception.
     */
    private void onDownloadFailed(Downloader download) {
        Exception e = download.getException();
        if (e != null)
            Timber.i("Downloader Download failed: " + e.getLocalizedMessage());
        removeDownload(download);
        startNextQueued();
    }

    /**
     * Tries only the first QUEUED download in list order. If the limit is still reached, that
     * download stays QUEUED.
     */
    private void startNextQueued() {
        if (downloads != null)
            for (Downloader download : downloads) {
                if (download.getState() == Downloader.DownloadState.QUEUED) {
                    startIfAllowed(download);
                    return;
                }
            }
    }

    /**
     * Only IN_PROGRESS counts toward the limit, so downloads in POST_PROCESSING do not hold a
     * slot.
     */
    private int countInProgress() {
        int count = 0;
        if (downloads != null)
            for (Downloader down : downloads) {
                if (down.getState() == Downloader.DownloadState.IN_PROGRESS)
                    count++;
            }
        return count;
    }

    private void startPostProcessing(Downloader download) {
        download.startPostProcessing();
    }

    private void notifyProgress(Downloader download) {
        DownloadMessage message = new DownloadMessage(download, DownloadMessage.MessageType2.UPDATE_PROGRESS);
        BusProvider.getInstance().post(message);
    }

    private void startIfAllowed(Downloader download) {
        // Example: with a limit of 2 and two downloads running, 2 < 2 is false, so the download
        // waits until a finished one calls startNextQueued.
        if (countInProgress() < getMaxConcurrent())
            download.start3();
    }

    public void enqueue(Downloader download) {
        if (downloads == null)
            downloads = new CopyOnWriteArrayList<>();

        // contains relies on Downloader.equals, which compares names, so a second downloader with
        // the same name is ignored.
        if (contains(download))
            return;

        DownloadListener listener = new DownloadListener() {
            // Each download has its own listener and its own lastState. lastState starts null, so
            // the first callback is always handled.
            private Downloader.DownloadState lastState;

            @Override
            public void onProgressChanged(Downloader downloader) {
                notifyProgress(downloader);
            }

            @Override
            public void onStateChanged(Downloader downloader) {

                // CANCELED, IDLE and PREPARING trigger no action here but are still posted to the
                // bus. A state already handled for this download is not handled or posted again.
                Downloader.DownloadState state = downloader.getState();
                // setState only posts a callback, and the callback reads the current state when it
                // runs. Two queued callbacks can therefore see the same state, and this check
                // handles it only once.
                if (state == lastState)
                    return;
                lastState = state;
                switch (state) {
                    case QUEUED:
                        startIfAllowed(downloader);
                        break;
                    case IN_PROGRESS:break;
                    case POST_PROCESSING:
                        // After start3 the downloader is already in POST_PROCESSING, so setState
                        // inside startPostProcessing causes no further callback. Only postProcess
                        // is started.
                        startPostProcessing(downloader);
                        break;
                    case SUCCEEDED:
                    case FAILED:
                        onDownloadFailed(downloader);
                        break;
                }

                DownloadMessage message = new DownloadMessage(downloader, DownloadMessage.MessageType2.UPDATE_STATE);
                BusProvider.getInstance().post(message);
            }
        };

        // The listener is set before prepare so that the PREPARING change is already reported.
        download.setListener(listener);
        downloads.add(download);
        download.prepare();
    }

    public boolean contains(Downloader download) {
        if (downloads != null)
            return downloads.contains(download);
        else
            return false;
    }

    public Downloader findByName(String name) {
        if (downloads != null) {
            for (Downloader download : downloads) {
                if (download.getName().equals(name))
                    return download;
            }
        }

        return null;
    }

    /**
     * Removal matches by name through Downloader.equals.
     */
    public void removeDownload(Downloader download) {
        if (downloads != null)
            downloads.remove(download);
    }
}
