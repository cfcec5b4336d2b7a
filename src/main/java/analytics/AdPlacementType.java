/*
 * Lowercased, these names become the ad_type value that AdEventTracker sends.
 */
package analytics;

/**
 * Kind of ad an analytics event is about.
 */
public enum AdPlacementType {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
