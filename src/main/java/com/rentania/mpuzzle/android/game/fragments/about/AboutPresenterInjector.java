/*
 * Gives an AboutFragment the presenter it should use by setting its presenter field directly.
 */
package com.rentania.mpuzzle.android.game.fragments.about;

public final class AboutPresenterInjector {

    public static void injectPresenter(AboutFragment fragment, AboutPresenter presenter) {
        fragment.presenter = presenter;
    }
}
