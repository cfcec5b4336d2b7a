/*
 * Sets the fragment's package-visible mPresenter field directly, giving the fragment its presenter
 * without a setter.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

public final class MissionsListPresenterBinder {

    public static void setPresenter(MissionsListFragment view, MissionsListPresenter presenter) {
        view.mPresenter = presenter;
    }
}
