/*
 * Assigns the support fragment's presenter field directly, for dependency injection.
 */
package com.rentania.mpuzzle.android.game.fragments.support;

public final class SupportPresenterInjector {

    public static void injectPresenter(SupportFragment fragment, SupportPresenter presenter) {
        fragment.presenter = presenter;
    }

}
