/*
 * Connects the close view's clicks to FeedCommentsDialogFragment.onCloseClicked and removes that
 * connection again on unbind. The constructor looks up the view and installs a debounced listener,
 * and unbind detaches it and drops both references. unbind may run only once.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FeedCommentsDialogFragment_ViewBinding implements Unbinder {
  private FeedCommentsDialogFragment target;

  private View closeView;

  @UiThread
  public FeedCommentsDialogFragment_ViewBinding(final FeedCommentsDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the source has no R.id.close view, and the description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
    closeView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks in quick succession, so rapid
    // taps do not call onCloseClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedCommentsDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
