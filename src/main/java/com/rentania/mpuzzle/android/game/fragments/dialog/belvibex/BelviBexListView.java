package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.utils.Callback2;

import java.util.List;

/**
 * Contract for the card list. Show, hide and select take a Callback2, and only deselect marks it
 * as nullable.
 */
public interface BelviBexListView
{
	void setInteractive(boolean interactive);

	void setTitleVisibility(boolean visibility, boolean animate);

	void setNextPuzzlesSelectable(boolean selectable);

	void showNextPuzzles(final Callback2 callback);

	void hideNextPuzzles(final Callback2 callback);

	void selectBelviBexCard(BelviBex puzzle, boolean animate, Callback2 whenDone);

	void initNextPuzzles(List<BelviBex> puzzles, boolean initBackView);

	void deselectBelviBexCard(BelviBex belviBex, @Nullable Callback2 whenDone);

	void startCardsPulsation();

	void onStopBelviBexDownload(BelviBex puzzle);

	void onStarBelviBexDownload(BelviBex puzzle);

	/**
	 * The wood card reads this value as a fraction of one.
	 */
	void updateBelviBexDownloadProgress(BelviBex puzzle, float progress);

	void setLoadingVisibility(BelviBex belviBex, boolean isVisible);
}
