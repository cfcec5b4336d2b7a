/*
 * Keeps pending downloads as the failed-download product map in game preferences. Every change
 * reads the whole map and writes it back.
 */
package app.download;

import com.rentania.mpuzzle.android.constansts.GamePreferences;

import java.util.Map;

public class PendingDownloadsPrefs implements PendingDownloads {
    private GamePreferences settings;

    public PendingDownloadsPrefs(GamePreferences settings) {
        this.settings = settings;
    }

    @Override
    public void removeEntry(String itemId) {
        final Map<String, String> preferenceMap = getEntries();
        // Writes only when the map actually changes, so removing an unknown id costs no preference
        // write.
        if (preferenceMap.containsKey(itemId)) {
            preferenceMap.remove(itemId);
            settings.setFailedDownloadProducts(preferenceMap);
        }
    }

    @Override
    public void putEntry(String itemId, String method) {
        final Map<String, String> pendingTasks = getEntries();
        // An existing entry is kept, so the method recorded by the first start wins over later
        // ones.
        if (!pendingTasks.containsKey(itemId)) {
            pendingTasks.put(itemId, method);
            settings.setFailedDownloadProducts(pendingTasks);
        }
    }

    @Override
    public Map<String, String> getEntries() {
        return settings.getFailedDownloadProducts();
    }
}
