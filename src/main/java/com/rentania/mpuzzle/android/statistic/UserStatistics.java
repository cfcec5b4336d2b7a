/*
 * Gson-mapped user summary holding level info, the assembled_puzzles integer array and the seconds
 * played. The getters return the stored objects themselves, so the array is shared, not copied.
 */
package com.rentania.mpuzzle.android.statistic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserStatistics implements Serializable {
    @SerializedName("level_info")
    public LevelInfo mLevelInfo;

    @SerializedName("assembled_puzzles")
    public int[] mAssambledPuzzles;

    @SerializedName("played_seconds")
    private volatile int mPlayedSec;

    public int[] getAssembledPuzzles() {
        return mAssambledPuzzles;
    }

    public LevelInfo getLevelInfo() {

        return mLevelInfo;
    }

    public int getPlayedSeconds() {
        return mPlayedSec;
    }
}
