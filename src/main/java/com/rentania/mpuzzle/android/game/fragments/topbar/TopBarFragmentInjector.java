/*
 * Sets a TopBarFragment's presenter by assigning its mPresenter field directly.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

public final class TopBarFragmentInjector {
    public static void injectPresenter(TopBarFragment target, TopBarPresenter component) {
        target.mPresenter = component;
    }
}
