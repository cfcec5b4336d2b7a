/*
 * Wraps the dialog_randombox layout, whose FrameLayout root is also exposed as sceneRoot, so the
 * binding has no child views to look up. The inflate overloads inflate the layout and pass its
 * root to bind.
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

import java.util.Objects;

public final class DialogRandomboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sceneRoot;

  private DialogRandomboxBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout sceneRoot) {
    this.rootView = rootView;
    this.sceneRoot = sceneRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_randombox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomboxBinding bind(@NonNull View rootView) {
    // With no lookups, this is the only null check. A root that is not a FrameLayout fails with a
    // ClassCastException on the cast below, instead of the missing-view error the other bindings
    // throw.
    Objects.requireNonNull(rootView, "rootView");

    FrameLayout sceneRoot = (FrameLayout) rootView;

    return new DialogRandomboxBinding((FrameLayout) rootView, sceneRoot);
  }
}
