package com.rentania.mpuzzle.android.game.fragments.daily;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;

import app.daily2.DailyDay;
import app.daily2.DailyElementStatus;
import app.daily2.DailyItem;
import app.daily2.DailyPresenterState;

/**
 * View contract for the daily screen driven by its presenter.
 */
public interface DailyView2 extends ViewAttachable<DailyView> {

    void showPuzzleInfo(DailyItem puzzleDesc, boolean showExtra, boolean isPackUnlocked);

    void showBuyDialog();

    void hideBuyDialog();

    void showPuzzleState(DailyElementStatus state);

    void showTimeLeft(long time);

    void showAvailability(DailyPresenterState status);

    void showPack(DailyDay day);

    void showSelectedPack(long packageId);

    /**
     * The callback runs when the blocked-pack message is closed.
     */
    void showBlockedMessage(long packageId, DailyView.CloseCallback callback);

    void showLoadingIndicator();

    void showPageIndex(int position);

    DailyPresenterState getState();

    /**
     * anchorViewId is the view the prompt is attached to.
     */
    void showPrompt(String timeLeft, String tooltip, int anchorViewId);

    void hideContent();

    void showEmptyState();

    void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result);

    void hideNoPack();

    void showProgress(int progress);

    void showCounter(int completed);
}
