/*
 * Wraps the item_feed_filter_best layout, whose ConstraintLayout root is its only bound view.
 * inflate builds the tree and calls bind, which rejects null and casts the root; a layout whose
 * root is not a ConstraintLayout fails there with ClassCastException. getRoot returns the root.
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

public final class ItemFeedFilterBestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemFeedFilterBestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFilterBestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFilterBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attachment happens only through
    // the addView below.
    View root = inflater.inflate(R.layout.item_feed_filter_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFilterBestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFeedFilterBestBinding((ConstraintLayout) rootView);
  }
}
