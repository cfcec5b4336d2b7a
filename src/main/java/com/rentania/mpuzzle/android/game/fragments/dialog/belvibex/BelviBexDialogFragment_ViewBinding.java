/*
 * Binds the dialog fragment's views from a source view by resource id. Clicks on the substrate and
 * close views go through debouncing listeners to onSubstrateClick and onCloseClick. Each required
 * lookup fails if its view is missing or has the wrong type. unbind undoes this exactly once: it
 * clears the fragment's fields and listeners, and it throws on any second call.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BelviBexDialogFragment_ViewBinding implements Unbinder {
  private BelviBexDialogFragment target;

  /**
   * Held here so unbind can still remove the click listeners after the fragment's own fields are
   * nulled.
   */
  private View substrateView;

  private View closeView;

  @UiThread
  public BelviBexDialogFragment_ViewBinding(final BelviBexDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.substrate, "field 'mSubstrate' and method 'onSubstrateClick'");
    target.mSubstrate = view;
    substrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View x) {
        target.onSubstrateClick();
      }
    });
    target.mCardsContainer = Utils.findRequiredViewAsType(source, R.id.cards_container, "field 'mCardsContainer'", ConstraintLayout.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onCloseClick'");
    // The raw view from findRequiredView is cast to ImageView for the field, while the listener is
    // set on the uncast view.
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View x) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BelviBexDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind reach the exception above.
    this.target = null;

    target.mRootContainer = null;
    target.mSubstrate = null;
    target.mCardsContainer = null;
    target.mTitleContainer = null;
    target.mClose = null;

    substrateView.setOnClickListener(null);
    substrateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
