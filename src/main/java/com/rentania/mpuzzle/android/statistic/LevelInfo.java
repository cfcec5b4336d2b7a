/*
 * Holds a user's level, progress and experience, read by Gson from the level, progress and
 * experience JSON keys. There are only getters, so values come from deserialization.
 */
package com.rentania.mpuzzle.android.statistic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LevelInfo implements Serializable {
    @SerializedName("level")
    private volatile int mLevel;

    @SerializedName("progress")
    private volatile float mProgress;

    @SerializedName("experience")
    private volatile float mExp;

    public float getExp() {
        return mExp;
    }



    public int getLevel() {
        return mLevel;
    }

    public float getProgress() {
        return mProgress;
    }

}
