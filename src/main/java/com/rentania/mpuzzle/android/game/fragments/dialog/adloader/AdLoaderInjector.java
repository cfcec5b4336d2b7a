/*
 * Sets the dialog's presenter field directly, so the presenter is supplied from outside.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.adloader;

public final class AdLoaderInjector {
  public static void setPresenter(DialogAdLoader target, AdLoaderContract presenter) {
    target.mPresenter = presenter;
  }
}
