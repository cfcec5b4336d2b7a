/*
 * Wraps the item_feed_friend_empty layout, a ConstraintLayout whose one required child is a
 * circular image. inflate builds the tree and calls bind, which finds the image by ID and returns
 * the binding, or throws if it is missing. getRoot returns the ConstraintLayout.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;

public final class ItemFeedFriendEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView image;

  private ItemFeedFriendEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFriendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFriendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified R here because the imported R serves the child ID. attachToRoot is
    // false so the inflated root is returned rather than the parent, and attaching it by hand
    // needs a non-null parent.
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.item_feed_friend_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFriendEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      CircularImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemFeedFriendEmptyBinding((ConstraintLayout) rootView, image);
    }
    // Reached only through the break, after a lookup returned null. The message carries the full
    // resource name of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
