/*
 * Wraps the fragment_dialog_content_dialog layout, whose only bound view is its FrameLayout root,
 * so callers use getRoot() as the container. No child lookups happen, so inflation followed by
 * bind succeeds for any FrameLayout root.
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

public final class FragmentDialogContentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentDialogContentDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContentDialogBinding bind(@NonNull View rootView) {
    // With no required children, a null root is the only failure bind reports. It surfaces as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDialogContentDialogBinding((FrameLayout) rootView);
  }
}
