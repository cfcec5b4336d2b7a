/*
 * Binds the loading_layout_for_dialog resource and exposes nothing but its FrameLayout root.
 * inflate creates the root without attaching, adds it to the parent when attachToParent is true,
 * and bind checks for null and casts the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class LoadingLayoutForDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingLayoutForDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutForDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutForDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the root its layout params yet still returns
    // the root itself.
    View root = inflater.inflate(R.layout.loading_layout_for_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutForDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are bound, so the cast to FrameLayout is the only check that the view matches
    // the layout.
    return new LoadingLayoutForDialogBinding((FrameLayout) rootView);
  }
}
