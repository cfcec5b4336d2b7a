/*
 * Adds four daily flags (free, available, completed, locked) to the package-puzzle entry and
 * carries them through a Parcel after the parent's fields. The parent writes and reads its own
 * fields first, then this class appends or consumes one byte per flag in a fixed order.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models;

import android.os.Parcel;

import app.files.Puzzle;

public class NextDailyPuzzle extends NextPackagePuzzle {
    private boolean free;
    private boolean available;
    private boolean completed;
    private boolean locked;

    /**
     * Replaces the parent's constant true with the stored flag.
     */
    @Override
    public boolean isAvailable() {
        return available;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isFree() {
        return free;
    }

    public NextDailyPuzzle(Puzzle puzzle, boolean free, boolean available, boolean completed, boolean locked) {
        super(puzzle);
        this.free = free;
        this.available = available;
        this.completed = completed;
        this.locked = locked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must come first because the Parcel constructor calls super(in) before it
        // reads the flags.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeByte(this.completed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
    }

    private NextDailyPuzzle(Parcel in) {
        super(in);
        // Reads the flags in the same order they were written; any nonzero byte counts as true.
        this.free = in.readByte() != 0;
        this.available = in.readByte() != 0;
        this.completed = in.readByte() != 0;
        this.locked = in.readByte() != 0;
    }

    /**
     * Has its own CREATOR so that unparcelling builds a NextDailyPuzzle rather than using the
     * inherited parent CREATOR and losing the flags.
     */
    public static final Creator<NextDailyPuzzle> CREATOR = new Creator<NextDailyPuzzle>() {
        @Override
        public NextDailyPuzzle createFromParcel(Parcel source) {
            return new NextDailyPuzzle(source);
        }

        @Override
        public NextDailyPuzzle[] newArray(int size) {
            return new NextDailyPuzzle[size];
        }
    };
}
