/*
 * Binds a placeholder layout with a RelativeLayout root and no required children, so the binding
 * only carries the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class CommentsItemPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CommentsItemPlaceholderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.comments_item_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsItemPlaceholderBinding bind(@NonNull View rootView) {
    // The null check gives the message "rootView". With no child ids, the cast below is the only
    // other check, and it requires a RelativeLayout root.
    Objects.requireNonNull(rootView, "rootView");

    return new CommentsItemPlaceholderBinding((RelativeLayout) rootView);
  }
}
