/*
 * Binds five FrameLayout coin views that the layout inflates directly into a caller-given parent.
 * Unlike the bindings with their own root, inflate always attaches the content and binds against
 * the parent. getRoot() therefore returns that parent and is typed only as View.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class RenraLorRewardCoinsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout coin1;

  @NonNull
  public final FrameLayout coin2;

  @NonNull
  public final FrameLayout coin3;

  @NonNull
  public final FrameLayout coin4;

  @NonNull
  public final FrameLayout coin5;

  private RenraLorRewardCoinsBinding(@NonNull View rootView, @NonNull FrameLayout coin1,
      @NonNull FrameLayout coin2, @NonNull FrameLayout coin3, @NonNull FrameLayout coin4,
      @NonNull FrameLayout coin5) {
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenraLorRewardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when parent is null, since the content must be added to
    // a container.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this two-argument inflate attaches the content; its return value is
    // not needed because the parent is bound next.
    inflater.inflate(R.layout.cross_bonus_reward_coins, parent);
    return bind(parent);
  }

  @NonNull
  public static RenraLorRewardCoinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Coins are checked from 1 to 5 and any missing one ends the lookup, so a parent holding
      // only four coins fails on coin_5.
      id = R.id.coin_1;
      FrameLayout coin1 = ViewBindings.findChildViewById(rootView, id);
      if (coin1 == null) {
        break missingId;
      }

      id = R.id.coin_2;
      FrameLayout coin2 = ViewBindings.findChildViewById(rootView, id);
      if (coin2 == null) {
        break missingId;
      }

      id = R.id.coin_3;
      FrameLayout coin3 = ViewBindings.findChildViewById(rootView, id);
      if (coin3 == null) {
        break missingId;
      }

      id = R.id.coin_4;
      FrameLayout coin4 = ViewBindings.findChildViewById(rootView, id);
      if (coin4 == null) {
        break missingId;
      }

      id = R.id.coin_5;
      FrameLayout coin5 = ViewBindings.findChildViewById(rootView, id);
      if (coin5 == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View whose descendants carry all five ids can be
      // bound, including a parent that also holds other children.
      return new RenraLorRewardCoinsBinding(rootView, coin1, coin2, coin3, coin4, coin5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
