/*
 * Defines what the daily screen must render and report: the month list and its layout, single-day
 * refreshes, the initial UI, download progress and errors, and delete mode, plus a close callback
 * used to chain the next day.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import com.rentania.mpuzzle.android.game.fragments.CloudDownloadView;
import com.rentania.utils.Callback;

import java.util.List;

import app.daily2.DailyDay;
import app.daily2.DailyElementStatus;
import app.daily2.DailyItem;

/**
 * View contract for the daily screen. The presenter calls it only on the main thread through
 * AndroidSchedulers.mainThread().
 */
public interface DailyView extends CloudDownloadView {
    void initMonths(List<DailyDay> months, int month, int userLevel);
    void initMonthLayout(int monthCount, int selectedIndex);
    void notifyMonthChanged(DailyDay month);
    /**
     * The presenter passes its firstDisplay flag as nextOrPrev.
     */
    void showMonth(List<DailyDay> months, boolean nextOrPrev, DailyDay currentMonth, int day);
    void onDayTouchUp(DailyItem day);

    void displayInitialUiElements(boolean hasDownloadedPuzzle, boolean firstDisplay,
                                  DailyDay currentMonth, boolean isSingleMonth);
    void refreshDay(DailyItem item);

    void showNextIfNeed(long id, DailyView.CloseCallback callback);
    void setNeedRestoreDoubleCardDialog(DailyElementStatus day);
    void showServerError();
    void showError();
    void packageDownloadFail();
    void enterDeleteMode();
    /**
     * The presenter passes its save flag as isDownloading, true only for the download-start
     * action, and sets loading when the current month has no days.
     */
    void displayDownloadProgress(boolean isDownloading, boolean loading,
                                 boolean isCurrentDownloading, int progress);
    void hideDownloadProgress();

    void startDownload();

    /**
     * The presenter's callback opens the next free day after the view has closed.
     */
    interface CloseCallback {
        void closeWithCallback(Callback callback);
    }
}
