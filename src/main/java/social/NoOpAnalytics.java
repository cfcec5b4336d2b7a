/*
 * Analytics tracker that discards every event. getInstance lazily creates one shared instance, and
 * is synchronized so concurrent first calls still produce a single object.
 */
package social;

import analytics.AdPlacementType;
import analytics.AnalyticsTracker;

public class NoOpAnalytics implements AnalyticsTracker {
    
    private static NoOpAnalytics instance;

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new NoOpAnalytics();
        }
        return instance;
    }

    @Override
    public void trackAction(int action) {
    }

    @Override
    public void trackScreen(String screen, String group) {
    }

    @Override
    public void trackAdEvent(String eventCategory, AdPlacementType placementType) {
    }

    @Override
    public void trackValue(String param, double value, String param2) {
    }
}
