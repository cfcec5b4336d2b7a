/*
 * Assigns the fragment's presenter field from outside the fragment, for dependency injection.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

public final class StatisticPresenterInjector {

    public static void injectPresenter(StatisticFragment fragment, StatisticContract presenter) {
        fragment.mPresenter = presenter;
    }

}
