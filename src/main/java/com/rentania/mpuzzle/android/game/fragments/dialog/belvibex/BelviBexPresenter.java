/*
 * Contract between the dialog fragment and its presenter. User actions (card clicks, buy, coins,
 * watch-ad and back) and view readiness are forwarded here, while getState and getSelectedPuzzleId
 * expose the dialog state and the current selection.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;

public interface BelviBexPresenter extends ViewAttachable<BelviBexListView> {

    BelviBexDialogState getState();

    void onBuyButtonClick();

    void onCoinsButtonClick();

    void onPuzzleClick(BelviBex puzzle);

    void onPuzzleBuyClick(BelviBex puzzle);

    void onPuzzlePlayClick(BelviBex puzzle);

    void onPuzzleDeselect();

    void onViewReady();

    void onWatchAdClick();

    void loadPuzzleData();

    void playSelectedPuzzle();

    void onBackPressed();

    String getSelectedPuzzleId();

}
