package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

public final class SubscribeDialogInjector {

  /**
   * Takes a SubscribeContract, not a presenter type, and assigns it to the fragment's presenter field.
   */
  public static void injectPresenter(SubscribeDialogFragment fragment, SubscribeContract presenter) {
    fragment.presenter = presenter;
  }
}
