/*
 * Wraps the randombox_card_coins layout, whose root is a ConstraintLayout that is also the
 * cardCoins field; bind only checks for null and casts.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class RandomboxCardCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardCoins;

  private RandomboxCardCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardCoins) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomboxCardCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomboxCardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only shaping layout params; it is added to parent afterwards
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.randombox_card_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomboxCardCoinsBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a ConstraintLayout throws ClassCastException here.
    ConstraintLayout cardCoins = (ConstraintLayout) rootView;

    return new RandomboxCardCoinsBinding((ConstraintLayout) rootView, cardCoins);
  }
}
