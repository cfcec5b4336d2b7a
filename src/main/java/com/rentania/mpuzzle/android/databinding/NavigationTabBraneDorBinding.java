/*
 * Binds the navigation_tab_conversion_offer layout to fields with braneDor names, including a
 * nested CoinsBadgeBinding for the badge. inflate builds the tree, optionally attaches it, and
 * calls bind. bind resolves six required children in a fixed order, stops at the first one missing
 * and throws with its resource name. The badge child is found as a plain View and handed to
 * CoinsBadgeBinding.bind, so the badge's own views are resolved during this same call.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.BitmapShimmerFrame;

public final class NavigationTabBraneDorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding built on the badge_holder child rather than the child view itself.
   */
  @NonNull
  public final CoinsBadgeBinding badgeHolder;

  @NonNull
  public final ClickableImageView braneDorBtnCards;

  @NonNull
  public final ClickableImageView braneDorNavTabBg;

  @NonNull
  public final BitmapShimmerFrame braneDorShimmer;

  @NonNull
  public final TextView braneDorTimer;

  @NonNull
  public final ImageView exclamationMark;

  private NavigationTabBraneDorBinding(@NonNull FrameLayout rootView,
      @NonNull CoinsBadgeBinding badgeHolder,
      @NonNull ClickableImageView braneDorBtnCards,
      @NonNull ClickableImageView braneDorNavTabBg,
      @NonNull BitmapShimmerFrame braneDorShimmer, @NonNull TextView braneDorTimer,
      @NonNull ImageView exclamationMark) {
    this.rootView = rootView;
    this.badgeHolder = badgeHolder;
    this.braneDorBtnCards = braneDorBtnCards;
    this.braneDorNavTabBg = braneDorNavTabBg;
    this.braneDorShimmer = braneDorShimmer;
    this.braneDorTimer = braneDorTimer;
    this.exclamationMark = exclamationMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabBraneDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabBraneDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and the ids used in bind carry conversion_offer names while the fields use
    // braneDor names; views are matched by id only.
    View root = inflater.inflate(R.layout.navigation_tab_conversion_offer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabBraneDorBinding bind(@NonNull View rootView) {
    // Tracks the id being tried, so a failed lookup reports exactly that id.
    int id;
    missingId: {
      id = R.id.badge_holder;
      View badgeHolder = ViewBindings.findChildViewById(rootView, id);
      if (badgeHolder == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups, so anything thrown inside
      // CoinsBadgeBinding.bind surfaces before the other five ids are checked.
      CoinsBadgeBinding binding_badgeHolder = CoinsBadgeBinding.bind(badgeHolder);

      id = R.id.conversion_offer_btn_cards;
      // The generic result is cast to ClickableImageView on assignment. A child with this id but
      // of another type throws ClassCastException rather than giving null.
      ClickableImageView braneDorBtnCards = ViewBindings.findChildViewById(rootView, id);
      if (braneDorBtnCards == null) {
        break missingId;
      }

      id = R.id.conversion_offer_nav_tab_bg;
      ClickableImageView braneDorNavTabBg = ViewBindings.findChildViewById(rootView, id);
      if (braneDorNavTabBg == null) {
        break missingId;
      }

      id = R.id.conversion_offer_shimmer;
      BitmapShimmerFrame braneDorShimmer = ViewBindings.findChildViewById(rootView, id);
      if (braneDorShimmer == null) {
        break missingId;
      }

      id = R.id.conversion_offer_timer;
      TextView braneDorTimer = ViewBindings.findChildViewById(rootView, id);
      if (braneDorTimer == null) {
        break missingId;
      }

      id = R.id.exclamation_mark;
      ImageView exclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (exclamationMark == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed, and the root must be a FrameLayout for the cast
      // to hold.
      return new NavigationTabBraneDorBinding((FrameLayout) rootView, binding_badgeHolder,
          braneDorBtnCards, braneDorNavTabBg, braneDorShimmer,
          braneDorTimer, exclamationMark);
    }
    // Produces the resource name of whichever id broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
