/*
 * Presenter contract for the double-card dialog: it holds the DailyItem, starts its free or bonus
 * puzzle, unlocks the extra puzzle and reacts to clicks and solved puzzles.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import app.daily2.DailyItem;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface DoubleCardPresenter extends ViewAttachable<DoubleCardView> {

	void loadExtraPuzzle();

	void startGame(PuzzleListener puzzleListener, boolean isBonus);

	void setPuzzle(DailyItem puzzle);

	void unlockExtraPuzzle();

	void onPlayClick();

	void onCloseClick();

	void onPuzzleSolved(long solvePuzzleId, boolean restoreState);
}
