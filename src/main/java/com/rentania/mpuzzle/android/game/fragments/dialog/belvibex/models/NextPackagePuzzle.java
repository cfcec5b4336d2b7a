/*
 * Copies three values out of a Puzzle into a Parcelable entry: the folder name as the id, the
 * display URI string as the display value, and the puzzle id as the long id. Availability and
 * having a puzzle id are both reported as true unconditionally.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models;

import android.os.Parcel;

import app.files.Puzzle;

public class NextPackagePuzzle implements BelviBex {
    private String puzzleId;
    private String title;
    private long price = -1;

    public NextPackagePuzzle(Puzzle puzzle) {
        // Converts the display URI to its string form so it can be written to a Parcel with
        // writeString.
        String puzzleUri = puzzle.getDisplayUri().toString();
        this.puzzleId = puzzle.getFolderName();
        this.title = puzzleUri;
        this.price = puzzle.getPuzzleId();
    }

    @Override
    public String getDisplayUri() {
        return title;
    }

    @Override
    public String getId() {
        return puzzleId;
    }

    @Override
    public long getPuzzleId() {
        return price;
    }

    @Override
    public boolean hasPuzzleId() {
        return true;
    }

    /**
     * Constant true; NextDailyPuzzle overrides this with its stored flag.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.puzzleId);
        dest.writeString(this.title);
        dest.writeLong(this.price);
    }

    /**
     * Package-private so NextDailyPuzzle can chain to it; reads the fields in the order
     * writeToParcel wrote them.
     */
    NextPackagePuzzle(Parcel in) {
        this.puzzleId = in.readString();
        this.title = in.readString();
        this.price = in.readLong();
    }

    public static final Creator<NextPackagePuzzle> CREATOR = new Creator<NextPackagePuzzle>() {
        @Override
        public NextPackagePuzzle createFromParcel(Parcel source) {
            return new NextPackagePuzzle(source);
        }

        @Override
        public NextPackagePuzzle[] newArray(int size) {
            return new NextPackagePuzzle[size];
        }
    };
}
