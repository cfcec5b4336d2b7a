/*
 * Wraps the item_feed_friend_fb_invite layout, a LinearLayout root with one required text view,
 * buttonInvite. inflate builds the tree and defers to bind, which finds the child by ID and builds
 * the binding or throws. getRoot returns the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class ItemFeedFriendFbInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout view with this ID must be a TextView or a subclass.
   * Otherwise the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final TextView buttonInvite;

  private ItemFeedFriendFbInviteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonInvite) {
    this.rootView = rootView;
    this.buttonInvite = buttonInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFriendFbInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFriendFbInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_friend_fb_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFriendFbInviteBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out here to the throw, whose message names the ID held in id, in the
    // form package:id/buttonInvite.
    missingId: {
      id = R.id.buttonInvite;
      TextView buttonInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvite == null) {
        break missingId;
      }

      return new ItemFeedFriendFbInviteBinding((LinearLayout) rootView, buttonInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
