/*
 * Writes the intro presenter straight into the intro dialog fragment's presenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info;

public final class ZenvaRioIntroDialogFragmentInjector {
  public static void setPresenter(ZenvaRioIntroDialogFragment target, IntroPresenter presenter) {
    target.presenter = presenter;
  }
}
