/*
 * Operations the presenter calls on the statistics screen: visibility, ID, statistics, loading.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

interface StatisticView {
	void setSocialInfoVisibility(boolean isVisible);
	void showMagicPuzzlesId(final String id);

	void showStatistic(final StatisticData data);

	void setLoadingVisibility(boolean isVisible);
}
