package analytics;

/**
 * Tracker of user actions, screens, ad events and values; NoOpAnalytics is the one that drops them.
 */
public interface AnalyticsTracker {

    void trackAction(int action);

    void trackScreen(String screen, String group);

    void trackAdEvent(String eventCategory, AdPlacementType placementType);

    void trackValue(String param, double value, String param2);
}
