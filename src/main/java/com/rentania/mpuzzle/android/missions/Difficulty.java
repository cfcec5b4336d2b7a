/*
 * Numeric difficulty levels for missions; fromValue scans every constant, so 2 maps to NORMAL and
 * an unmatched value such as 7 maps to UNKNOWN.
 */
package com.rentania.mpuzzle.android.missions;

public enum Difficulty {
    UNKNOWN(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    private final int mValue;

    Difficulty(int value) {
        this.mValue = value;
    }

    public static Difficulty fromValue(int value) {
        for (Difficulty difficulty : Difficulty.values()) {
            if (difficulty.getValue() == value) {

                return difficulty;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return mValue;
    }
}
