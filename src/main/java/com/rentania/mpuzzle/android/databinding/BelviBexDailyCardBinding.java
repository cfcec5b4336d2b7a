/*
 * Wraps an inflated next_puzzle_daily_card view tree in one object holding the FrameLayout root
 * and twelve required children: layouts, images, three AppCompatButtons, a plain Button and two
 * description texts. Both inflate overloads end in bind, which is also the entry point for a view
 * inflated elsewhere. bind looks up each id in a fixed order, from buttons_layout down to
 * watch_ads_description, and builds the binding only when every lookup succeeds. The first id that
 * has no matching view is turned into its resource name and thrown in a NullPointerException, so
 * nothing half-bound is ever returned.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class BelviBexDailyCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ConstraintLayout belviBexBack;

  @NonNull
  public final FrameLayout belviBexFront;

  @NonNull
  public final ImageView belviBexIcon;

  @NonNull
  public final ImageView belviBexMask;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final AppCompatButton subscribeButton;

  @NonNull
  public final TextView subscribeDescription;

  @NonNull
  public final AppCompatButton unlockForCoinsButton;

  @NonNull
  public final Button watchAdsButton;

  @NonNull
  public final TextView watchAdsDescription;

  /**
   * Private, so instances are built only by bind after all twelve children were found.
   */
  private BelviBexDailyCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull FrameLayout loadingLayout,
      @NonNull ConstraintLayout belviBexBack, @NonNull FrameLayout belviBexFront,
      @NonNull ImageView belviBexIcon, @NonNull ImageView belviBexMask,
      @NonNull AppCompatButton playButton, @NonNull AppCompatButton subscribeButton,
      @NonNull TextView subscribeDescription, @NonNull AppCompatButton unlockForCoinsButton,
      @NonNull Button watchAdsButton, @NonNull TextView watchAdsDescription) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.loadingLayout = loadingLayout;
    this.belviBexBack = belviBexBack;
    this.belviBexFront = belviBexFront;
    this.belviBexIcon = belviBexIcon;
    this.belviBexMask = belviBexMask;
    this.playButton = playButton;
    this.subscribeButton = subscribeButton;
    this.subscribeDescription = subscribeDescription;
    this.unlockForCoinsButton = unlockForCoinsButton;
    this.watchAdsButton = watchAdsButton;
    this.watchAdsDescription = watchAdsDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelviBexDailyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelviBexDailyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the call returns the card itself rather than the parent; the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.next_puzzle_daily_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelviBexDailyCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id whose view was
    // not found.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The next_puzzle_back, next_puzzle_front, next_puzzle_icon and play_button ids are also
      // used by BelviBexCardBinding, but each bind searches only the root it is given, so the two
      // cards never pick up each other's views.
      id = R.id.next_puzzle_back;
      ConstraintLayout belviBexBack = ViewBindings.findChildViewById(rootView, id);
      if (belviBexBack == null) {
        break missingId;
      }

      id = R.id.next_puzzle_front;
      FrameLayout belviBexFront = ViewBindings.findChildViewById(rootView, id);
      if (belviBexFront == null) {
        break missingId;
      }

      id = R.id.next_puzzle_icon;
      ImageView belviBexIcon = ViewBindings.findChildViewById(rootView, id);
      if (belviBexIcon == null) {
        break missingId;
      }

      id = R.id.next_puzzle_mask;
      ImageView belviBexMask = ViewBindings.findChildViewById(rootView, id);
      if (belviBexMask == null) {
        break missingId;
      }

      id = R.id.play_button;
      // Must be an AppCompatButton in the layout, unlike watchAdsButton, which is looked up as a
      // plain Button.
      AppCompatButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      AppCompatButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.subscribe_description;
      TextView subscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDescription == null) {
        break missingId;
      }

      id = R.id.unlock_for_coins_button;
      AppCompatButton unlockForCoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockForCoinsButton == null) {
        break missingId;
      }

      id = R.id.watch_ads_button;
      Button watchAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsButton == null) {
        break missingId;
      }

      id = R.id.watch_ads_description;
      TextView watchAdsDescription = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsDescription == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new BelviBexDailyCardBinding((FrameLayout) rootView, buttonsLayout, loadingLayout,
          belviBexBack, belviBexFront, belviBexIcon, belviBexMask, playButton,
          subscribeButton, subscribeDescription, unlockForCoinsButton, watchAdsButton,
          watchAdsDescription);
    }
    // The order of the lookups above decides which id is reported: a layout missing both
    // subscribe_button and watch_ads_button reports subscribe_button, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
