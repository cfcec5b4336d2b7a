/*
 * Navigation actions the double-card dialog presenter calls: switching a dialog page, subscribing,
 * opening the puzzle game, maintenance, a store location and closing.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import analytics.Location2;

import com.rentania.mpuzzle.android.PuzzleListener;

public interface DoubleCardNavigator {

	void showDialogPage(int pageId);

	void showSubscribe();

	void openDoubleCard(PuzzleListener puzzleListener,
						long packageId,
						long pieceId,
						boolean requiresUnlock,
						boolean disableScrambled);

	void closeDialog();

	void showMaintenance();

	void navigateTo(Location2 storeItem);
}
