/*
 * Binds the offer layout whose root FrameLayout holds two card views, found by the coins id and
 * the first package id. Both inflate overloads build the tree and pass its root to bind. bind
 * checks each required child in turn and either throws, naming the first one absent, or returns a
 * binding whose final fields expose the views.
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

import com.rentania.mpuzzle.android.game.fragments.branedor.BraneDorCardView;
import com.rentania.mpuzzle.cn.R;

public final class BraneDor2In1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BraneDorCardView cardCoins;

  @NonNull
  public final BraneDorCardView cardPackage1;

  @NonNull
  public final FrameLayout cards;

  private BraneDor2In1Binding(@NonNull FrameLayout rootView,
      @NonNull BraneDorCardView cardCoins, @NonNull BraneDorCardView cardPackage1,
      @NonNull FrameLayout cards) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
    this.cardPackage1 = cardPackage1;
    this.cards = cards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDor2In1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDor2In1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversion_offer_2_in_1, parent, false);
    // A parent is required when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDor2In1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_coins;
      BraneDorCardView cardCoins = ViewBindings.findChildViewById(rootView, id);
      if (cardCoins == null) {
        break missingId;
      }

      id = R.id.card_package_1;
      BraneDorCardView cardPackage1 = ViewBindings.findChildViewById(rootView, id);
      if (cardPackage1 == null) {
        break missingId;
      }

      // cards is the same object as the root, so both fields point at one FrameLayout.
      FrameLayout cards = (FrameLayout) rootView;

      return new BraneDor2In1Binding((FrameLayout) rootView, cardCoins, cardPackage1, cards);
    }
    // Reached only by a break, so id holds the id whose lookup just returned null, e.g.
    // card_package_1 when only the coins card exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
