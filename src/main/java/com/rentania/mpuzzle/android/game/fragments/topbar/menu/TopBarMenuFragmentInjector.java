/*
 * Writes the given presenter directly into the fragment's presenter field; null is stored as
 * given.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu;

public final class TopBarMenuFragmentInjector {

  public static void injectPresenter(TopBarMenuFragment fragment, TopBarMenuPresenter presenter) {
    fragment.presenter = presenter;
  }
}
