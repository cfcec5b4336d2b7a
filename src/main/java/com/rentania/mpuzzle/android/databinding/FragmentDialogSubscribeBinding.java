/*
 * Holds the views of the subscription dialog layout, including a nested binding for an included
 * loading view. inflate builds the layout and passes its root to bind, which requires border,
 * close, content and the loading view but accepts the two arrow images being absent, leaving those
 * fields null. The loading view is wrapped by LoadingLayoutForDialogBinding.bind before the outer
 * instance is built.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound layout has no backward_arrow view, so callers must check before use.
   */
  @Nullable
  public final ImageView backwardArrow;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  /**
   * Nullable for the same reason, with the forward_arrow ID.
   */
  @Nullable
  public final ImageView forwardArrow;

  @NonNull
  public final LoadingLayoutForDialogBinding loading;

  private FragmentDialogSubscribeBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView backwardArrow, @NonNull View border, @NonNull ImageView close,
      @NonNull LinearLayout content, @Nullable ImageView forwardArrow,
      @NonNull LoadingLayoutForDialogBinding loading) {
    this.rootView = rootView;
    this.backwardArrow = backwardArrow;
    this.border = border;
    this.close = close;
    this.content = content;
    this.forwardArrow = forwardArrow;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSubscribeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    // The arrows are optional and may be null.
    int id;
    missingId: {
      // Not checked: the next line overwrites id, so an absent backward arrow leaves the field
      // null and never triggers the error.
      id = R.id.backward_arrow;
      ImageView backwardArrow = ViewBindings.findChildViewById(rootView, id);
      id = com.evrito.mopub.R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.forward_arrow;
      ImageView forwardArrow = ViewBindings.findChildViewById(rootView, id);
      // Resetting id right after the unchecked forward arrow lookup keeps a failure message
      // pointing at loading rather than forward_arrow.
      id = R.id.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding type rather than stored as a bare View.
      LoadingLayoutForDialogBinding loading = LoadingLayoutForDialogBinding.bind(loadingView);

      // backwardArrow and forwardArrow may be null here; the other arguments passed the null
      // checks above.
      return new FragmentDialogSubscribeBinding((ConstraintLayout) rootView, backwardArrow, border,
          close, content, forwardArrow, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
