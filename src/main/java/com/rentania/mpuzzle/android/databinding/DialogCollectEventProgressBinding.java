/*
 * Binds the collect-event progress dialog layout, which exposes no child views, only its
 * ConstraintLayout root. The inflate methods inflate that layout and pass the result to bind,
 * which only checks for null and casts.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class DialogCollectEventProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field is the root, so getRoot is the single way to reach the inflated views.
   */
  private DialogCollectEventProgressBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false keeps the returned view the layout root;
    // attaching with a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_collect_event_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventProgressBinding bind(@NonNull View rootView) {
    // With no child lookups here, nothing else would dereference rootView, and casting null
    // succeeds in Java, so without this check a null root would give a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new DialogCollectEventProgressBinding((ConstraintLayout) rootView);
  }
}
