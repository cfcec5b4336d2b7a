/*
 * Binds a layout whose root view is itself the progress view, with no child lookups. The binding
 * exposes that one view twice, as the root and as collectEventProgressView.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView;
import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class CollecteventProgressBinding implements ViewBinding {
  @NonNull
  private final CollectEventProgressView rootView;

  @NonNull
  public final CollectEventProgressView collectEventProgressView;

  private CollecteventProgressBinding(@NonNull CollectEventProgressView rootView,
      @NonNull CollectEventProgressView collectEventProgressView) {
    this.rootView = rootView;
    this.collectEventProgressView = collectEventProgressView;
  }

  @Override
  @NonNull
  public CollectEventProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollecteventProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the progress view detached, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollecteventProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collectevent_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollecteventProgressBinding bind(@NonNull View rootView) {
    // A null rootView throws here with the message "rootView". No ids are searched, so no
    // missing-view error can occur.
    Objects.requireNonNull(rootView, "rootView");

    CollectEventProgressView collectEventProgressView = (CollectEventProgressView) rootView;

    // Both fields receive the same object. The cast needs rootView to be a
    // CollectEventProgressView, or it throws ClassCastException.
    return new CollecteventProgressBinding((CollectEventProgressView) rootView,
        collectEventProgressView);
  }
}
