/*
 * Wraps the feed filter dialog layout, whose ConstraintLayout root holds an arrow image and a
 * RecyclerView. inflate builds the layout and hands its root to bind. bind finds both children by
 * id and throws, naming the first absent one, so a returned holder always has both references set.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogFeedFilterBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView feedFilterArrow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind can create holders, after both lookups have succeeded.
   */
  private DialogFeedFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView feedFilterArrow, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.feedFilterArrow = feedFilterArrow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the returned view is the layout root; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_feed_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; otherwise the cast in the return throws
   * ClassCastException even after both lookups pass.
   */
  @NonNull
  public static DialogFeedFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.feed_filter_arrow;
      ImageView feedFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterArrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogFeedFilterBinding((ConstraintLayout) rootView, feedFilterArrow,
          recyclerView);
    }
    // id holds whichever of the two ids was last assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
