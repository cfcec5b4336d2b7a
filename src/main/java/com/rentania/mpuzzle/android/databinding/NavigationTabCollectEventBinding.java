/*
 * Binds the navigation_tab_collect_event layout, a FrameLayout root holding an event image and a
 * timer view. inflate builds the tree from that layout and attaches it to the parent only on
 * request. It then calls bind, which needs both children and throws a NullPointerException naming
 * the first absent id.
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

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class NavigationTabCollectEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView eventButtonImage;

  @NonNull
  public final TimerTextView eventButtonTimer;

  private NavigationTabCollectEventBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView eventButtonImage, @NonNull TimerTextView eventButtonTimer) {
    this.rootView = rootView;
    this.eventButtonImage = eventButtonImage;
    this.eventButtonTimer = eventButtonTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabCollectEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabCollectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself rather than the parent, which bind needs. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.navigation_tab_collect_event, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabCollectEventBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the timer. If both are absent, only event_button_image is
    // reported, since the first break ends the block.
    missingId: {
      id = R.id.event_button_image;
      ClickableImageView eventButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonImage == null) {
        break missingId;
      }

      id = R.id.event_button_timer;
      // The assignment casts to TimerTextView, so a child of another type with this id throws
      // ClassCastException instead of breaking.
      TimerTextView eventButtonTimer = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonTimer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new NavigationTabCollectEventBinding((FrameLayout) rootView, eventButtonImage,
          eventButtonTimer);
    }
    // id still holds the lookup that failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
