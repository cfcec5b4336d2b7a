/*
 * Wraps a SoPuzzle with an availability flag and meets the entry contract by passing each getter
 * through to the wrapped puzzle. Parcelling writes the nested SoPuzzle first and the flag byte
 * second, and the Parcel constructor reads them back in that order.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models;

import android.os.Parcel;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

public class NextSocialPuzzle implements BelviBex {
    private SoPuzzle puzzle;
    private boolean available;

    @Override
    public boolean isAvailable() {
        return available;
    }

    public SoPuzzle getPuzzle() {
        return puzzle;
    }

    @Override
    public String getDisplayUri() {
        return puzzle.getDisplayUri();
    }

    @Override
    public String getId() {
        return puzzle.getId();
    }

    @Override
    public long getPuzzleId() {
        return puzzle.getPuzzleId();
    }

    @Override
    public boolean hasPuzzleId() {
        // Any id of zero or below counts as having no id, e.g. 0 gives false and 42 gives true.
        return getPuzzleId() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.puzzle, flags);
        // Stores the flag as 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
    }

    public NextSocialPuzzle(SoPuzzle puzzle, boolean available) {
        this.puzzle = puzzle;
        this.available = available;
    }

    private NextSocialPuzzle(Parcel in) {
        // Passes SoPuzzle's class loader so the Parcel can instantiate the nested Parcelable
        // class.
        this.puzzle = in.readParcelable(SoPuzzle.class.getClassLoader());
        this.available = in.readByte() != 0;
    }

    public static final Creator<NextSocialPuzzle> CREATOR = new Creator<NextSocialPuzzle>() {
        @Override
        public NextSocialPuzzle createFromParcel(Parcel source) {
            return new NextSocialPuzzle(source);
        }

        @Override
        public NextSocialPuzzle[] newArray(int size) {
            return new NextSocialPuzzle[size];
        }
    };
}
