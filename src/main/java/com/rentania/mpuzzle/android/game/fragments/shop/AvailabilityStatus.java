/*
 * Maps a status string to a constant by matching each constant's text without regard to case;
 * null, empty or unmatched input gives UNDEFINED.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public enum AvailabilityStatus {
    UNDEFINED(null),
    FOUND("found"),
    NO_FOUND("not_found"),
    EXPIRED("expired");

    private String text;

    AvailabilityStatus(String text) {
        this.text = text;
    }

    /**
     * Example: "Expired" gives EXPIRED and "missing" gives UNDEFINED; the null text of UNDEFINED
     * itself never matches.
     */
    public static AvailabilityStatus fromString(String text) {
        if (text != null && !text.isEmpty()) {
            for (AvailabilityStatus value : AvailabilityStatus.values()) {
                if (text.equalsIgnoreCase(value.text)) {
                    return value;
                }
            }
        }
        return UNDEFINED;
    }
}
