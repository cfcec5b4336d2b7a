/*
 * Stores the attached view in a field; detachView sets it to null, and hasView reports whether one
 * is held.
 */
package com.rentania.mpuzzle.android.game.fragments;

public class ViewAttacher<View> implements ViewAttachable<View> {


  protected View view;

  public boolean hasView() {
    return view != null;
  }

  @Override
  public void attachView(View view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    view = null;
  }


}
