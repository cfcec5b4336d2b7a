/*
 * Binds the randombox_timer_30days layout, giving typed access to its ConstraintLayout root, a
 * progress bar and the frame around it, a ring image, a view under the randombox_magiccard id and
 * two text views. inflate builds the hierarchy and calls bind, which looks up six children by id
 * in a fixed order and stops at the first one absent, throwing with that id's resource name.
 * timer30Root is never looked up: it is the root itself, so it and getRoot return the same object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class RandomboxTimer30daysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a widget of any class under this id satisfies the lookup; callers
   * needing a specific type must cast it themselves.
   */
  @NonNull
  public final View randomboxMagiccard;

  @NonNull
  public final ProgressBar timer30ProgressBar;

  @NonNull
  public final FrameLayout timer30ProgressLayout;

  @NonNull
  public final ImageView timer30RingWithCard;

  @NonNull
  public final ConstraintLayout timer30Root;

  @NonNull
  public final TextView timer30Text;

  @NonNull
  public final TextView timer30Title;

  private RandomboxTimer30daysBinding(@NonNull ConstraintLayout rootView,
      @NonNull View randomboxMagiccard, @NonNull ProgressBar timer30ProgressBar,
      @NonNull FrameLayout timer30ProgressLayout, @NonNull ImageView timer30RingWithCard,
      @NonNull ConstraintLayout timer30Root, @NonNull TextView timer30Text,
      @NonNull TextView timer30Title) {
    this.rootView = rootView;
    this.randomboxMagiccard = randomboxMagiccard;
    this.timer30ProgressBar = timer30ProgressBar;
    this.timer30ProgressLayout = timer30ProgressLayout;
    this.timer30RingWithCard = timer30RingWithCard;
    this.timer30Root = timer30Root;
    this.timer30Text = timer30Text;
    this.timer30Title = timer30Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomboxTimer30daysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomboxTimer30daysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment depends only on the caller's flag, while parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.randombox_timer_30days, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomboxTimer30daysBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, so if both randombox_magiccard and timer30_title were
    // absent, only randombox_magiccard would be named in the exception.
    missingId: {
      id = R.id.randombox_magiccard;
      View randomboxMagiccard = ViewBindings.findChildViewById(rootView, id);
      if (randomboxMagiccard == null) {
        break missingId;
      }

      id = R.id.timer30_progress_bar;
      // The view under this id must be a ProgressBar or subclass; another widget class makes this
      // assignment throw ClassCastException instead of breaking out.
      ProgressBar timer30ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timer30ProgressBar == null) {
        break missingId;
      }

      id = R.id.timer30_progress_layout;
      FrameLayout timer30ProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (timer30ProgressLayout == null) {
        break missingId;
      }

      id = R.id.timer30_ring_with_card;
      ImageView timer30RingWithCard = ViewBindings.findChildViewById(rootView, id);
      if (timer30RingWithCard == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be the reason bind fails.
      ConstraintLayout timer30Root = (ConstraintLayout) rootView;

      id = R.id.timer30_text;
      TextView timer30Text = ViewBindings.findChildViewById(rootView, id);
      if (timer30Text == null) {
        break missingId;
      }

      id = R.id.timer30_title;
      TextView timer30Title = ViewBindings.findChildViewById(rootView, id);
      if (timer30Title == null) {
        break missingId;
      }

      return new RandomboxTimer30daysBinding((ConstraintLayout) rootView, randomboxMagiccard,
          timer30ProgressBar, timer30ProgressLayout, timer30RingWithCard, timer30Root, timer30Text,
          timer30Title);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
