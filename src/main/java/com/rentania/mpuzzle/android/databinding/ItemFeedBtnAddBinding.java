/*
 * Wraps the item_feed_btn_add layout, whose root view is also the add button, so callers get a
 * typed handle to it. Both inflate overloads build the view tree and pass its root to bind, which
 * null-checks and casts it. getRoot returns that same root for the caller to place or display.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.social.widget.FeedItemRelativeLayout;
import com.rentania.mpuzzle.cn.R;

public final class ItemFeedBtnAddBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the single cast root for both fields. The layout
   * has no separate child view for the button.
   */
  @NonNull
  public final FeedItemRelativeLayout btnAdd;

  private ItemFeedBtnAddBinding(@NonNull FeedItemRelativeLayout rootView,
      @NonNull FeedItemRelativeLayout btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBtnAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBtnAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so that it returns the layout root and not the parent,
    // which is the view bind must receive. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.item_feed_btn_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBtnAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FeedItemRelativeLayout btnAdd = (FeedItemRelativeLayout) rootView;

    return new ItemFeedBtnAddBinding((FeedItemRelativeLayout) rootView, btnAdd);
  }
}
