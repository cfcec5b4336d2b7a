/*
 * Drives one pack download from request to installed result. start ignores an item that is already
 * active, marks the item active and records regular packs in pending storage until they install.
 * It then reports analytics and posts the work to the scheduler. That work retries the loader,
 * installs the pack on success and updates the notification and events. It finishes the scheduler
 * once no download is active.
 */
package app.download;

import com.rentania.mpuzzle.android.billing.PurchaseType;
import com.rentania.mpuzzle.android.market.downloader.PackType;

import analytics.AdEventTracker;
import analytics.AnalyticsManager;
import loader.BaseLoader;

public class PackDownloadTask implements PackManager {

    private static final int NUMBER_OF_ATTEMPTS = 5;
    /**
     * Milliseconds; a wait follows every failed attempt, so five failures add 40 seconds before
     * failure is reported.
     */
    private static final int TIME_BETWEEN_ATTEMPTS = 8000;
    private static final int START_SLEEP = 500;

    private PackLoader loader;
    private PackInstaller installer;
    private BaseLoader scheduler;
    private DownloadNotifier notifier;
    private DownloadEvents events;
    private PendingDownloads pendingStorage;
    private MemoryChecker memoryChecker;

    public PackDownloadTask(BaseLoader scheduler,
                            DownloadEvents events,
                            DownloadNotifier notifier,
                            PackLoader loader,
                            PackInstaller installer,
                            MemoryChecker memoryChecker,
                            PendingDownloads storage) {
        this.scheduler = scheduler;
        this.events = events;
        this.notifier = notifier;
        this.loader = loader;
        this.installer = installer;
        this.memoryChecker = memoryChecker;
        this.pendingStorage = storage;

        // The free-space check runs once, at construction, not for each download.
        memoryChecker.checkFreeSpace();
    }

    @Override
    public void start(DownloadItem item) {
        if (DownloadQueue.isActive(item.getItemId())) {
            return;
        }

        DownloadQueue.addActive(item);

        String packageId = item.getItemId();
        // Read before putEntry, so restored is true only when the id was already pending from an
        // earlier start.
        boolean restored = pendingStorage.getEntries().containsKey(packageId);
        // save id and method to pending and remove from pending if success
        if (item.getType() == PackType.REGULAR) {
            pendingStorage.putEntry(item.getItemId(), item.getMethod());
        }
        trackPurchase(item, restored);

        // Sent before the work is posted, so prepare-ended comes before the start event.
        events.sendPrepareEnded(item);
        postDownload(item);
    }

    private void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void onProgress(DownloadItem item,long written, long total, int persents) {
        reportProgress(item, written, total, persents);
    }

    private void startDownload(DownloadItem item) {
        download(item);
    }

    private void download(DownloadItem item) {
        DownloadQueue.setCurrent(item);
        notifier.showInitial(item);
        sleepQuietly(START_SLEEP);
        events.sendStart(item.getItemId());

        boolean downloaded = false;
        int attemptCount = 0;

        PackContent content = null;
        // retry a limited number of times before reporting a failure
        while (!downloaded && attemptCount < NUMBER_OF_ATTEMPTS) {
            // Each progress callback goes to reportProgress; a null result counts as a failed
            // attempt.
            content = loader.load(item, (written, total, persents) -> onProgress(item, written, total, persents));
            if (content != null) {
                downloaded = true;
            } else {
                attemptCount++;
                notifier.showPreparing(item);
                sleepQuietly(TIME_BETWEEN_ATTEMPTS);
            }
        }
        // Removed before install, so the notification may be hidden while this item installs;
        // showComplete then posts it again.
        DownloadQueue.removeActive(item);
        if(DownloadQueue.isIdle()){
            notifier.hideNotification();
        }
        if (downloaded) {
            //install item
            DownloadOutcome outcome = installer.install(item, content);

            notifier.showComplete(item, outcome);
            if (item.getType() == PackType.REGULAR) {
                // The pending entry is cleared only after a successful install; failed downloads
                // keep theirs.
                pendingStorage.removeEntry(item.getItemId());
            }
            events.sendFinish(item.getItemId());
        } else {
            events.sendFailure(item.getItemId());
        }
        DownloadQueue.setCurrent(null);
        if (DownloadQueue.isIdle()) {
            scheduler.finish();
        }
    }

    private void reportProgress(DownloadItem item, long bytes, long total, int percents) {
        String itemId = item.getItemId();
        // A callback of 0 percent stores 1 on the item, while the events and the notification
        // still receive 0.
        item.setProgress(Math.max(percents, 1));
        events.sendProgress(bytes, total, percents, itemId);
        notifier.updateProgress(bytes, total, percents);
    }

    private void trackPurchase(DownloadItem item, boolean restored) {
        // A restored download is reported with the RESTORED type, but the ad tracker always gets
        // the item's own method.
        String purchaseType = restored ? PurchaseType.RESTORED.toString() : item.getMethod();
        AnalyticsManager.getInstance().packDownloadStarted(item.getItemId(), purchaseType, restored, item.getCollectEventName(), item.getProduct().isPromo());
        AdEventTracker.trackPurchase(item.getItemId(), item.getMethod());
    }

    private void postDownload(DownloadItem item) {
        scheduler.post(() -> startDownload(item));
    }
}
