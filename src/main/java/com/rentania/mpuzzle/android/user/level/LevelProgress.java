/*
 * Holds one level's progress as a level id with current and total amounts, gives their ratio, and
 * passes itself through an Android Parcel field by field.
 */
package com.rentania.mpuzzle.android.user.level;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelProgress implements Parcelable {

    private int levelId;
    private float current;
    private float total;

    public LevelProgress(int levelId, float current, float total) {
        this.levelId = levelId;
        this.current = current;
        this.total = total;
    }

    public float getCurrent() {
        return current;
    }

    public float getTotal() {
        return total;
    }

    /**
     * Plain float division, so a total of 0 gives Infinity or NaN instead of throwing; for
     * example, 3 of 4 gives 0.75.
     */
    public float getFraction() {
        return current / total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order levelId, current, total must match the reads in the Parcel constructor.
        dest.writeInt(levelId);
        dest.writeFloat(current);
        dest.writeFloat(total);
    }

    //
    // Parcelable interface
    //
    public static final Creator CREATOR = new Creator() {
        @Override
        public LevelProgress createFromParcel(Parcel in) {
            return new LevelProgress(in);
        }

        @Override
        public LevelProgress[] newArray(int size) {
            return new LevelProgress[size];
        }
    };

    public LevelProgress(Parcel in) {
        levelId = in.readInt();
        current = in.readFloat();
        total = in.readFloat();
    }
}
