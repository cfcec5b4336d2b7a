/*
 * Wraps the item_feed_btn_empty layout, which binds no child views, so the binding holds only its
 * root. inflate builds the tree and defers to bind, which rejects a null view and casts it to the
 * custom feed item layout. getRoot hands that root back.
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

public final class ItemFeedBtnEmptyBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  private ItemFeedBtnEmptyBinding(@NonNull FeedItemRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBtnEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBtnEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new layout root, while parent still
    // supplies layout params. Attaching by hand when attachToParent is true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_feed_btn_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBtnEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFeedBtnEmptyBinding((FeedItemRelativeLayout) rootView);
  }
}
