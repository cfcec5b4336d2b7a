/*
 * Each constant bundles an integer id with two string resource ids from R, fixed at declaration
 * and read through plain getters. COMPLETE_FIRST_PUZZLE is the only constant, with id 1.
 */
package app.download;

import com.rentania.mpuzzle.cn.R;

/**
 * The kinds of reminder the app schedules for itself; the id names the kind in analytics and in
 * the alarm it is scheduled with, and each kind carries its notification's title and text.
 */
public enum PuzzleEventType {
    /** After the first puzzle is completed: continue the unsolved one. */
    COMPLETE_FIRST_PUZZLE(1, R.string.reminder_complete_first_puzzle_title, R.string.reminder_complete_first_puzzle_text);

    /**
     * The id is chosen per constant rather than taken from ordinal(), so reordering the constants
     * leaves each id unchanged.
     */
    private final int id;
    private final int titleRes;
    private final int textRes;

    PuzzleEventType(int id, int titleRes, int textRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    public int getId() {
        return id;
    }

    /** The reminder notification's title. */
    public int getTitleRes() {
        return titleRes;
    }

    /** The reminder notification's text. */
    public int getTextRes() {
        return textRes;
    }
}
