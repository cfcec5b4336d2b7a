/*
 * View side of the double-card dialog that the presenter drives: it shows the item, reports
 * unlocks and solves, toggles the loading indicator, runs callbacks on the UI thread and closes,
 * along with the close callback it inherits.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import app.daily2.DailyItem;
import puzzles.PuzzleDataUpdate;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyView;
import com.rentania.utils.Callback;

public interface DoubleCardView extends DailyView.CloseCallback {

	void showData(DailyItem elementStatus,
				  boolean canUnlock,
				  boolean hasPremiumAvailable,
				  boolean isValidTime);

	void onExtraPuzzleUnlocked(DailyItem puzzleState,
							   PuzzleDataUpdate puzzleDataUpdate);

	void updateSolvedCard(DailyItem puzzleState,
						  boolean isFree,
						  boolean firstComplete,
						  boolean canUnlock,
						  boolean isValidTime);

	void doOnUiThread(Callback callback);

	void close();

	void setLoadingVisibility(boolean visible);

}
