/*
 * Shared read-only contract for next-puzzle entries, made Parcelable so they can travel between
 * components.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models;

import android.os.Parcelable;

public interface BelviBex extends Parcelable {
    String getDisplayUri();

    String getId();

    long getPuzzleId();

    boolean hasPuzzleId();

    boolean isAvailable();
}
