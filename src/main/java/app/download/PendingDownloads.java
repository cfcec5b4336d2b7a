/*
 * Persistent map from item id to purchase method, for downloads started but not yet installed.
 */
package app.download;

import java.util.Map;

public interface PendingDownloads {
     void removeEntry(String itemId);
     void putEntry(String itemId, String method);
     Map<String, String> getEntries();
}
