/*
 * Binds the fragment_feed layout to non-null fields: a ConstraintLayout root holding a
 * RecyclerView of tabs, a FrameLayout container and a divider view. inflate builds the tree and
 * passes it to bind. bind looks up the three children in order and throws a NullPointerException
 * naming the first absent ID.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView feedTabs;

  @NonNull
  public final FrameLayout fragmentPuzzleContainer;

  /**
   * Typed as a plain View, so bind accepts any view class found under hor_divider.
   */
  @NonNull
  public final View horDivider;

  private FragmentFeedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView feedTabs,
      @NonNull FrameLayout fragmentPuzzleContainer, @NonNull View horDivider) {
    this.rootView = rootView;
    this.feedTabs = feedTabs;
    this.fragmentPuzzleContainer = fragmentPuzzleContainer;
    this.horDivider = horDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. An attachToParent of true requires a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_tabs;
      RecyclerView feedTabs = ViewBindings.findChildViewById(rootView, id);
      if (feedTabs == null) {
        break missingId;
      }

      id = R.id.fragment_puzzle_container;
      FrameLayout fragmentPuzzleContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPuzzleContainer == null) {
        break missingId;
      }

      id = R.id.hor_divider;
      View horDivider = ViewBindings.findChildViewById(rootView, id);
      if (horDivider == null) {
        break missingId;
      }

      return new FragmentFeedBinding((ConstraintLayout) rootView, feedTabs, fragmentPuzzleContainer,
          horDivider);
    }
    // id holds feed_tabs, fragment_puzzle_container or hor_divider, whichever lookup broke out
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
