/*
 * Binds the top_bar_notifications layout, a FrameLayout root with one required ClickableImageView,
 * unread_notifications_attention. inflate delegates to bind, which either returns a fully
 * populated binding or throws. The binding keeps only the final references to the root and that
 * one child.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class TopBarNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView unreadNotificationsAttention;

  private TopBarNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView unreadNotificationsAttention) {
    this.rootView = rootView;
    this.unreadNotificationsAttention = unreadNotificationsAttention;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterward by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.top_bar_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarNotificationsBinding bind(@NonNull View rootView) {
    // A view with this id but a different class fails with ClassCastException on assignment, not
    // with the null check below.
    ClickableImageView unreadNotificationsAttention = ViewBindings.findChildViewById(rootView,
        R.id.unread_notifications_attention);
    if (unreadNotificationsAttention == null) {
      String missingId = rootView.getResources().getResourceName(R.id.unread_notifications_attention);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a FrameLayout.
    return new TopBarNotificationsBinding((FrameLayout) rootView, unreadNotificationsAttention);
  }
}
