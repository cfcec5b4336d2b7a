/*
 * Writes the given presenter straight into the event dialog fragment's presenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent;

public final class CollectEventDialogFragmentInjector {
  public static void setPresenter(CollectEventDialogFragment target, CollectEventPresenter presenter) {
    target.presenter = presenter;
  }
}
