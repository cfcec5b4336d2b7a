/*
 * Holds where an interstitial was requested. Both parts are turned from null into an empty string,
 * so getInfo never prints null. Example: ("pause", "") gives "pause", and ("pause", "game") gives
 * "pause/game".
 */
package placement;

/**
 * Where an interstitial was asked for: the placement name and the screen it came from.
 */
public class InterstitialPlacement {
    private final String placement;
    private final String source;

    public InterstitialPlacement(String placement, String source) {
        this.placement = placement == null ? "" : placement;
        this.source = source == null ? "" : source;
    }

    public String getPlacement() {
        return placement;
    }

    public String getSource() {
        return source;
    }

    /** "placement" or "placement/source", as sent with the ad events. */
    public String getInfo() {
        return source.isEmpty() ? placement : placement + "/" + source;
    }
}
