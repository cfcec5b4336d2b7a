/*
 * Binds the four-card offer layout: a FrameLayout root holding the coins card and package cards 1
 * to 3. The inflate overloads end in bind, which resolves the four children in a fixed order and
 * builds no binding unless all are present. The root is exposed twice, as getRoot() and as cards.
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

public final class BraneDor4In1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BraneDorCardView cardCoins;

  @NonNull
  public final BraneDorCardView cardPackage1;

  @NonNull
  public final BraneDorCardView cardPackage2;

  @NonNull
  public final BraneDorCardView cardPackage3;

  @NonNull
  public final FrameLayout cards;

  private BraneDor4In1Binding(@NonNull FrameLayout rootView,
      @NonNull BraneDorCardView cardCoins, @NonNull BraneDorCardView cardPackage1,
      @NonNull BraneDorCardView cardPackage2, @NonNull BraneDorCardView cardPackage3,
      @NonNull FrameLayout cards) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
    this.cardPackage1 = cardPackage1;
    this.cardPackage2 = cardPackage2;
    this.cardPackage3 = cardPackage3;
    this.cards = cards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDor4In1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout parameters and stays detached; the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDor4In1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversion_offer_4_in_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDor4In1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself, so an id set on
      // the root would not satisfy this check.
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

      id = R.id.card_package_3;
      BraneDorCardView cardPackage3 = ViewBindings.findChildViewById(rootView, id);
      if (cardPackage3 == null) {
        break missingId;
      }

      FrameLayout cards = (FrameLayout) rootView;

      // The cast needs the root to be a FrameLayout, and the getRoot() return type relies on it.
      return new BraneDor4In1Binding((FrameLayout) rootView, cardCoins, cardPackage1,
          cardPackage2, cardPackage3, cards);
    }
    // The labeled block leaves id at the failing lookup's value, e.g. card_package_3 when a layout
    // has only three cards, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
