/*
 * Binds the offer layout with three card views under a FrameLayout root: the coins card and
 * package cards 1 and 2. inflate creates the tree without letting the inflater attach it,
 * optionally adds it to the parent, and then calls bind. bind can also be called on its own with
 * an existing root of this layout.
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

public final class BraneDor3In1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BraneDorCardView cardCoins;

  @NonNull
  public final BraneDorCardView cardPackage1;

  @NonNull
  public final BraneDorCardView cardPackage2;

  @NonNull
  public final FrameLayout cards;

  private BraneDor3In1Binding(@NonNull FrameLayout rootView,
      @NonNull BraneDorCardView cardCoins, @NonNull BraneDorCardView cardPackage1,
      @NonNull BraneDorCardView cardPackage2, @NonNull FrameLayout cards) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
    this.cardPackage1 = cardPackage1;
    this.cardPackage2 = cardPackage2;
    this.cards = cards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDor3In1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDor3In1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be read against it, while false keeps the
    // inflater from attaching, so attachment happens at most once.
    View root = inflater.inflate(R.layout.conversion_offer_3_in_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDor3In1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so when several cards are absent
      // the error names only the earliest of them, the coins card if it is one.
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

      id = R.id.card_package_2;
      BraneDorCardView cardPackage2 = ViewBindings.findChildViewById(rootView, id);
      if (cardPackage2 == null) {
        break missingId;
      }

      FrameLayout cards = (FrameLayout) rootView;

      return new BraneDor3In1Binding((FrameLayout) rootView, cardCoins, cardPackage1,
          cardPackage2, cards);
    }
    // Only a failed lookup falls through to here; getResourceName gives the package:id/name form
    // of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
