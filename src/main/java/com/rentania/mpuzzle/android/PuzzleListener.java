/*
 * Callbacks for a puzzle's progress and solving; onPuzzleStarted does nothing by default.
 */
package com.rentania.mpuzzle.android;

import app.files.Puzzle;

public interface PuzzleListener {

    void onPuzzleCompletenessChanged(Puzzle puzzle);

    void onPuzzleSolved(Puzzle puzzle, boolean showQuickPopup);

    default void onPuzzleStarted(Puzzle puzzle) {;}
}
