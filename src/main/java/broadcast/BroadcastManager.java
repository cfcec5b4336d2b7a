package broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rentania.utils.ResourceUtils;

/**
 * Sends the app's in-process broadcasts (downloads, level sync, animations) and registers their
 * receivers, through the application's LocalBroadcastManager. Item broadcasts carry the item id in
 * "com.ximad.mpuzzle.extra.ID"; progress broadcasts add the percentage in
 * "com.ximad.mpuzzle.extra.PROGRESS".
 */
public class BroadcastManager {

    private static final String EXTRA_ID = "com.ximad.mpuzzle.extra.ID";
    private static final String EXTRA_PROGRESS = "com.ximad.mpuzzle.extra.PROGRESS";
    private static final String ACTION_DOWNLOAD_UPDATE = "com.ximad.mpuzzle.action.DOWNLOAD_UPDATE";

    private static BroadcastManager instance;

    public static synchronized BroadcastManager getInstance() {
        if (instance == null) {
            instance = new BroadcastManager();
        }
        return instance;
    }

    private LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(ResourceUtils.getInstance().getContext());
    }

    public void sendBroadcast(Intent intent) {
        manager().sendBroadcast(intent);
    }

    /** Broadcasts action for one item. */
    public void sendBroadcast(String action, String itemId) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ID, itemId);
        sendBroadcast(intent);
    }

    public void sendIntent(Intent intent) {
        sendBroadcast(intent);
    }

    /** Broadcasts an item's download progress in percent. */
    public void sendProgress(int percent, String itemId) {
        Intent intent = new Intent(ACTION_DOWNLOAD_UPDATE);
        intent.putExtra(EXTRA_ID, itemId);
        intent.putExtra(EXTRA_PROGRESS, percent);
        sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager().registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager().unregisterReceiver(receiver);
    }
}
