/*
 * Turns rewards and share choices into the fixed strings that analytics receives; both methods are
 * static and keep no state.
 */
package analytics;

import java.util.Locale;

import reward.RewardInfo;

/**
 * Names of ad and share placements as sent to analytics.
 */
public class AdPlacementMapper {

    /** "action" or "action_mode" of the reward, lower case; "unknown" without one. */
    public static String map(RewardInfo info) {
        if (info == null || info.getType() == null) {
            return "unknown";
        }
        String name = info.getType().name();
        if (info.getMode() != null) {
            name = name + "_" + info.getMode().name();
        }
        // Locale.US keeps the result independent of the device language; a type named X with mode
        // Y comes out as "x_y".
        return name.toLowerCase(Locale.US);
    }

    public static String getShareType(boolean withFriends) {
        return withFriends ? "share_friends" : "share_world";
    }
}
