/*
 * Gate for tap-started navigation that drops a call unless a navigator exists, no activity
 * transition is running, and at least 500 ms have passed since the last accepted call.
 */
package navigation;

import android.os.SystemClock;

import com.rentania.mpuzzle.android.activities.ActivityTransitionGuard;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

/**
 * Runs a navigation step started by a tap, at most once per short interval and never while a
 * screen transition is going on, so a double tap does not open a screen twice.
 */
public class NavigationAction {

    private static final long MIN_INTERVAL_MS = 500;

    /**
     * Static, so the interval is shared by every instance, and a tap in one screen blocks taps in
     * all others for that time.
     */
    private static long lastActionTime;

    private final AppNavigator navigator;

    public NavigationAction(AppNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Runs the action unless a transition is in progress or another action ran just before; a
     * skipped action is dropped.
     */
    public void execute(Runnable action) {
        if (navigator == null || ActivityTransitionGuard.isTransitioning()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // A 0 means nothing has run yet, so the first call always passes. Example: one run at
        // 10000 ms, a tap at 10300 is dropped, and a tap at 10500 runs.
        if (lastActionTime != 0 && now - lastActionTime < MIN_INTERVAL_MS) {
            return;
        }
        lastActionTime = now;
        action.run();
    }
}
