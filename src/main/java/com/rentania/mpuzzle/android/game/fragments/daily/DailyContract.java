/*
 * The operations of the daily screen that a DailyView attaches to through ViewAttachable: choosing
 * months and days, downloads, removing cloud images, popup results and state. getState and
 * restoreState use the same DailyPresenterState type, so a state that is read out can be handed
 * back in later. onConfirmPopupResult has the same signature as
 * ConfirmPopupFragment.ConfirmPopupListener's method, so a popup answer can be passed to it
 * unchanged.
 */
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
public interface DailyContract extends ViewAttachable<DailyView> {

    void showPuzzleInfo(DailyItem puzzleDesc, boolean showExtra, boolean isPackUnlocked);

    void initLayout();

    void requestMonths();

    void restoreDoubleCardDialog(DailyElementStatus state);

    void deleteMonth(long time);

    void restoreState(DailyPresenterState status);

    void openMonth(DailyDay day);

    void removeCloudImages(long packageId);

    /**
     * The callback runs when the blocked-pack message is closed.
     */
    void showNextIfNeed(long packageId, DailyView.CloseCallback callback);

    void downloadCurrentMonth();

    void setDayIndex(int position);

    DailyPresenterState getState();

    /**
     * anchorViewId is the view the prompt is attached to.
     */
    void onDownloadAction(String timeLeft, String tooltip, int anchorViewId);

    void requestDayClick();

    void onCloudClick();

    void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result);

    void resetDays();

    void onMonthLongClick(int progress);

    void selectMonth(int completed);
}
