/*
 * Contract for holding one view of a generic type and releasing it.
 */
package com.rentania.mpuzzle.android.game.fragments;

public interface ViewAttachable<View> {

  void attachView(View view);

  void detachView();

}
