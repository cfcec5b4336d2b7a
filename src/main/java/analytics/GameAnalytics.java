/*
 * Builds one key-value map per game action and passes it to a single private send step, which logs
 * it as an AppsFlyer in-app event under a fixed event name. Callers reach it through one lazily
 * created shared instance, and the class keeps no other state.
 */
package analytics;

import com.appsflyer.AppsFlyerLib;
import com.rentania.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

import app.missions.Mission;
import placement.InterstitialPlacement;

/**
 * Game events for analytics (sent as AppsFlyer in-app events): ads watched, coin balance changes,
 * mission dialog actions and other design events.
 */
public class GameAnalytics {
    private static GameAnalytics instance;

    /**
     * Synchronized so that two threads calling this for the first time cannot create two
     * instances; once built, the instance is kept for the rest of the process.
     */
    public static synchronized GameAnalytics getInstance() {
        if (instance == null) {
            instance = new GameAnalytics();
        }
        return instance;
    }

    /**
     * Every event goes through here with the context from ResourceUtils, so that context must be
     * available before any event is logged.
     */
    private void send(String event, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(ResourceUtils.getInstance().getContext(), event, values);
    }

    public void adWatched(String placement) {
        Map<String, Object> values = new HashMap<>();
        values.put("placement", placement);
        send("ad_watched", values);
    }

    /**
     * Both values come from the placement object, so a null placement throws before anything is
     * sent.
     */
    public void interstitialShown(InterstitialPlacement placement) {
        Map<String, Object> values = new HashMap<>();
        values.put("placement", placement.getPlacement());
        values.put("source", placement.getSource());
        send("interstitial_shown", values);
    }

    public void coinsBalanceChanged(String reason, int amount, String item, int total) {
        Map<String, Object> values = new HashMap<>();
        values.put("reason", reason);
        values.put("amount", amount);
        values.put("item", item);
        values.put("total", total);
        send("coins_balance_changed", values);
    }

    public void missionDlgAction(String action, Mission mission) {
        Map<String, Object> values = new HashMap<>();
        values.put("action", action);
        // Without a mission the event is still sent, carrying only the action and no mission_type
        // or progress.
        if (mission != null) {
            values.put("mission_type", String.valueOf(mission.getType()));
            values.put("progress", mission.getProgress());
        }
        send("mission_dialog_action", values);
    }

    public void missionDlgEvent(String event) {
        Map<String, Object> values = new HashMap<>();
        values.put("event", event);
        send("mission_dialog", values);
    }

    public void sendEvent(String category, String action) {
        Map<String, Object> values = new HashMap<>();
        values.put("category", category);
        values.put("action", action);
        send("game_event", values);
    }
}
