/*
 * Binds a card layout with a RelativeLayout root holding a background image, a main image and a
 * text view for the reward amount. bind resolves the three children by id and stops at the first
 * that is absent. The inflate overloads reach bind after building the tree.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class BraneDorCardCoinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView rewardAmount;

  private BraneDorCardCoinsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardBg, @NonNull ImageView image, @NonNull TextView rewardAmount) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.image = image;
    this.rewardAmount = rewardAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorCardCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDorCardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversion_offer_card_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorCardCoinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_bg;
      ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      // This id is taken from a different R class than the others; bind only needs its int value
      // to match a child's id in this layout.
      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.reward_amount;
      TextView rewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmount == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws a ClassCastException if bind is given a root of another
      // type, even when all three children were found.
      return new BraneDorCardCoinsBinding((RelativeLayout) rootView, cardBg, image,
          rewardAmount);
    }
    // id is whichever lookup returned null, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
