/*
 * Binds a smaller coin layout: it exposes eight coin and eight flash image views as final fields
 * over a ConstraintLayout root. Either inflate overload inflates the layout and hands it to bind.
 * bind finds every view in a fixed order and throws on the first one absent. Only when all sixteen
 * views are present does it call the private constructor, so every instance carries a complete set
 * of non-null references and no other state.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and bind builds one
 * only after all sixteen lookups have succeeded.
 */
public final class CheckpointCoinsSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight coin fields and the eight flash fields below are each guaranteed non-null by the
   * checks in bind.
   */
  @NonNull
  public final ImageView coin1;

  @NonNull
  public final ImageView coin2;

  @NonNull
  public final ImageView coin3;

  @NonNull
  public final ImageView coin4;

  @NonNull
  public final ImageView coin5;

  @NonNull
  public final ImageView coin6;

  @NonNull
  public final ImageView coin7;

  @NonNull
  public final ImageView coin8;

  @NonNull
  public final ImageView flash1;

  @NonNull
  public final ImageView flash2;

  @NonNull
  public final ImageView flash3;

  @NonNull
  public final ImageView flash4;

  @NonNull
  public final ImageView flash5;

  @NonNull
  public final ImageView flash6;

  @NonNull
  public final ImageView flash7;

  @NonNull
  public final ImageView flash8;

  /**
   * Arguments arrive in the same order bind looks them up, all coins first and then all flashes;
   * since every view parameter is an ImageView, a reordering would compile silently, so keep this
   * list matched to the call in bind.
   */
  private CheckpointCoinsSmallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coin1,
      @NonNull ImageView coin2, @NonNull ImageView coin3, @NonNull ImageView coin4,
      @NonNull ImageView coin5, @NonNull ImageView coin6, @NonNull ImageView coin7,
      @NonNull ImageView coin8, @NonNull ImageView flash1, @NonNull ImageView flash2,
      @NonNull ImageView flash3, @NonNull ImageView flash4, @NonNull ImageView flash5,
      @NonNull ImageView flash6, @NonNull ImageView flash7, @NonNull ImageView flash8) {
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coin6 = coin6;
    this.coin7 = coin7;
    this.coin8 = coin8;
    this.flash1 = flash1;
    this.flash2 = flash2;
    this.flash3 = flash3;
    this.flash4 = flash4;
    this.flash5 = flash5;
    this.flash6 = flash6;
    this.flash7 = flash7;
    this.flash8 = flash8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckpointCoinsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root has no parent-derived
    // layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointCoinsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater stays false so the result is the layout root itself;
    // when attachToParent is true the root is added by hand below instead.
    View root = inflater.inflate(R.layout.checkpoint_coins_small, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckpointCoinsSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each null lookup breaks out of this labeled block to the shared error path; reaching the
    // return inside it means all sixteen views were found.
    missingId: {
      id = R.id.coin_1;
      // Matches only views beneath rootView, not rootView itself; a view of a different type under
      // this id throws ClassCastException on assignment instead of returning null.
      ImageView coin1 = ViewBindings.findChildViewById(rootView, id);
      if (coin1 == null) {
        break missingId;
      }

      id = R.id.coin_2;
      ImageView coin2 = ViewBindings.findChildViewById(rootView, id);
      if (coin2 == null) {
        break missingId;
      }

      id = R.id.coin_3;
      ImageView coin3 = ViewBindings.findChildViewById(rootView, id);
      if (coin3 == null) {
        break missingId;
      }

      id = R.id.coin_4;
      ImageView coin4 = ViewBindings.findChildViewById(rootView, id);
      if (coin4 == null) {
        break missingId;
      }

      id = R.id.coin_5;
      ImageView coin5 = ViewBindings.findChildViewById(rootView, id);
      if (coin5 == null) {
        break missingId;
      }

      id = R.id.coin_6;
      ImageView coin6 = ViewBindings.findChildViewById(rootView, id);
      if (coin6 == null) {
        break missingId;
      }

      id = R.id.coin_7;
      ImageView coin7 = ViewBindings.findChildViewById(rootView, id);
      if (coin7 == null) {
        break missingId;
      }

      id = R.id.coin_8;
      ImageView coin8 = ViewBindings.findChildViewById(rootView, id);
      if (coin8 == null) {
        break missingId;
      }

      // Flash lookups begin only after all eight coins exist, so with coin_4 and flash_2 both
      // missing the message names coin_4.
      id = R.id.flash_1;
      ImageView flash1 = ViewBindings.findChildViewById(rootView, id);
      if (flash1 == null) {
        break missingId;
      }

      id = R.id.flash_2;
      ImageView flash2 = ViewBindings.findChildViewById(rootView, id);
      if (flash2 == null) {
        break missingId;
      }

      id = R.id.flash_3;
      ImageView flash3 = ViewBindings.findChildViewById(rootView, id);
      if (flash3 == null) {
        break missingId;
      }

      id = R.id.flash_4;
      ImageView flash4 = ViewBindings.findChildViewById(rootView, id);
      if (flash4 == null) {
        break missingId;
      }

      id = R.id.flash_5;
      ImageView flash5 = ViewBindings.findChildViewById(rootView, id);
      if (flash5 == null) {
        break missingId;
      }

      id = R.id.flash_6;
      ImageView flash6 = ViewBindings.findChildViewById(rootView, id);
      if (flash6 == null) {
        break missingId;
      }

      id = R.id.flash_7;
      ImageView flash7 = ViewBindings.findChildViewById(rootView, id);
      if (flash7 == null) {
        break missingId;
      }

      id = R.id.flash_8;
      ImageView flash8 = ViewBindings.findChildViewById(rootView, id);
      if (flash8 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after the
      // lookups have already passed.
      return new CheckpointCoinsSmallBinding((ConstraintLayout) rootView, coin1, coin2, coin3, coin4,
          coin5, coin6, coin7, coin8, flash1, flash2, flash3, flash4, flash5, flash6, flash7,
          flash8);
    }
    // id still holds the failed lookup; getResourceName expands it to the package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
