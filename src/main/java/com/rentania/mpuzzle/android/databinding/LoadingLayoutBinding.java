/*
 * Binds the loading_layout resource, whose root FrameLayout is the only view it exposes. inflate
 * creates the root detached, optionally adds it to the parent and passes it to bind, which only
 * checks for null and casts.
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

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind makes no child lookup to fill it.
   */
  @NonNull
  public final FrameLayout loadingLayoutRoot;

  private LoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingLayoutRoot) {
    this.rootView = rootView;
    this.loadingLayoutRoot = loadingLayoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the FrameLayout root, which bind then casts.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit null check is the only place a missing view is
    // reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting to FrameLayout throws ClassCastException if the view given is of another type.
    FrameLayout loadingLayoutRoot = (FrameLayout) rootView;

    return new LoadingLayoutBinding((FrameLayout) rootView, loadingLayoutRoot);
  }
}
