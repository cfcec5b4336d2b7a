/*
 * Wraps the item_feed_load_placeholder layout, which binds no child views, so the binding holds
 * only its root. inflate builds the tree and passes it to bind, which rejects null and casts it to
 * the custom feed item layout. getRoot returns that root.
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

public final class ItemFeedLoadPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  private ItemFeedLoadPlaceholderBinding(@NonNull FeedItemRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedLoadPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedLoadPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_load_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedLoadPlaceholderBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFeedLoadPlaceholderBinding((FeedItemRelativeLayout) rootView);
  }
}
