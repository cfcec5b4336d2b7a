/*
 * Injects a presenter by assigning it straight to the fragment's presenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome;

public final class WelcomeFragmentInjector {

  public static void injectPresenter(WelcomeFragment fragment, WelcomePresenter presenter) {
    fragment.presenter = presenter;
  }
}
