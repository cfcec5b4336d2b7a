/*
 * Process-wide static registry of downloads: ids awaiting download, items being worked on, and the
 * single item whose download loop is running now. The lists are copy-on-write, so other threads
 * can iterate them while the download thread changes them.
 */
package app.download;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadQueue {

    private static final List<String> pendingIds = new CopyOnWriteArrayList<>();

    private static DownloadItem currentDownload = null;
    private static List<DownloadItem> activeDownloads = new CopyOnWriteArrayList<>();

    public static void addActive(DownloadItem item) {
        activeDownloads.add(item);
    }

    public static void addPending(String productId) {
        pendingIds.add(productId);
    }

    public static DownloadItem getCurrent() {
        return currentDownload;
    }


    public static List<DownloadItem> getActive() {
        return activeDownloads == null ? new ArrayList<>() : activeDownloads;
    }

    public static boolean isCurrent(String productId) {
        // False whenever nothing is current, so no id comparison is made against a null item.
        return currentDownload != null && currentDownload.getItemId().equals(productId);
    }

    public static boolean isActive(@NonNull String productId) {
        if (activeDownloads == null) {
            return false;
        }
        for (DownloadItem item : activeDownloads) {
            if (productId.equals(item.getItemId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPending(@NonNull String productId) {
        return pendingIds != null && pendingIds.contains(productId);
    }

    public static boolean isIdle() {
        // Idle means no active items, whatever is in the pending ids or the current slot.
        return activeDownloads.isEmpty();
    }

    public static void removeActive(DownloadItem item) {
        activeDownloads.remove(item);
        // Removing an active item also drops its pending id, which is taken from the product code.
        // The item's product must therefore be set before this is called.
        removePending(item.getProduct().getCode());
    }

    public static void removePending(String id) {
        pendingIds.remove(id);
    }

    public static void setCurrent(DownloadItem item) {
        currentDownload = item;
    }
}
