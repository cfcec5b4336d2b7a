/*
 * Binds fragment_feed_friends, whose root is itself the RecyclerView, so this binding does no
 * child lookups. bind checks the root for null and casts it, and the same object is stored as both
 * the root and feedFriends.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class FragmentFeedFriendsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView feedFriends;

  private FragmentFeedFriendsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView feedFriends) {
    this.rootView = rootView;
    this.feedFriends = feedFriends;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedFriendsBinding bind(@NonNull View rootView) {
    // An explicit null check, because no lookup runs here that could fail and report a missing ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView feedFriends = (RecyclerView) rootView;

    return new FragmentFeedFriendsBinding((RecyclerView) rootView, feedFriends);
  }
}
