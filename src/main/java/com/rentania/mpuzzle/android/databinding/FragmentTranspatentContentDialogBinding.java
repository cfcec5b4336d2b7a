/*
 * Wraps the fragment_transpatent_content_dialog layout, whose root FrameLayout is the only view it
 * exposes. There are no child lookups, so bind succeeds for any FrameLayout root, and inflate just
 * inflates and binds.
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

public final class FragmentTranspatentContentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTranspatentContentDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranspatentContentDialogBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check and the cast below are the only ways bind can
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTranspatentContentDialogBinding((FrameLayout) rootView);
  }

  @NonNull
  public static FragmentTranspatentContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranspatentContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transpatent_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
