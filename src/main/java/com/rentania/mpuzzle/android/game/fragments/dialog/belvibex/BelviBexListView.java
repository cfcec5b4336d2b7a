/*
 * Interface for the view that shows the puzzle cards: it switches interaction, title visibility
 * and card selectability, shows or hides the set of cards with completion callbacks, selects or
 * deselects one card, starts card pulsation, and reflects per-puzzle download and loading state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.utils.Callback;

import java.util.List;

/**
 * Contract for the card list. Show, hide and select take a Callback, and only deselect marks it
 * as nullable.
 */
public interface BelviBexListView
{
	void setInteractive(boolean interactive);

	void setTitleVisibility(boolean visibility, boolean animate);

	void setNextPuzzlesSelectable(boolean selectable);

	void showNextPuzzles(final Callback callback);

	void hideNextPuzzles(final Callback callback);

	void selectBelviBexCard(BelviBex puzzle, boolean animate, Callback whenDone);

	void initNextPuzzles(List<BelviBex> puzzles, boolean initBackView);

	void deselectBelviBexCard(BelviBex belviBex, @Nullable Callback whenDone);

	void startCardsPulsation();

	void onStopBelviBexDownload(BelviBex puzzle);

	void onStarBelviBexDownload(BelviBex puzzle);

	void updateBelviBexDownloadProgress(BelviBex puzzle, float progress);

	void setLoadingVisibility(BelviBex belviBex, boolean isVisible);
}
