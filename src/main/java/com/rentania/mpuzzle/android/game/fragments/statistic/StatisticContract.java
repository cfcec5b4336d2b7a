/*
 * Presenter side of the statistics screen: attaching a view, plus a refresh request.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable;

public interface StatisticContract extends ViewAttachable<StatisticView> {
    void refresh();
}
