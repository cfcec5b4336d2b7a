/*
 * Wraps one inflated coin layout and exposes its twelve coin and twelve flash image views as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads inflate the
 * layout resource and pass the result to bind. bind is the single place where views are found and
 * checked, and it is the only caller of the private constructor. An instance therefore exists only
 * once every lookup has succeeded. It holds no state beyond these view references, and getRoot
 * hands back the top container so the caller can place it in a hierarchy.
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
 * Implementing ViewBinding lets generic code that accepts any binding call getRoot; because the
 * class is final and its constructor private, bind is the only route to an instance.
 */
public final class CheckpointCoinsMiddleBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Twenty-four public view fields follow, each marked non-null; bind keeps that promise by
   * throwing before construction if any of them is absent.
   */
  @NonNull
  public final ImageView coin1;

  @NonNull
  public final ImageView coin10;

  @NonNull
  public final ImageView coin11;

  @NonNull
  public final ImageView coin12;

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
  public final ImageView coin9;

  @NonNull
  public final ImageView flash1;

  @NonNull
  public final ImageView flash10;

  @NonNull
  public final ImageView flash11;

  @NonNull
  public final ImageView flash12;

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

  @NonNull
  public final ImageView flash9;

  /**
   * Parameters follow the string order of the ids (coin1, coin10, coin11, coin12, coin2, ...), the
   * same order bind looks them up and passes them. Swapping two arguments would still compile,
   * since all are ImageView, but would wire the wrong view, so this list and the call in bind must
   * stay aligned.
   */
  private CheckpointCoinsMiddleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coin1,
      @NonNull ImageView coin10, @NonNull ImageView coin11, @NonNull ImageView coin12,
      @NonNull ImageView coin2, @NonNull ImageView coin3, @NonNull ImageView coin4,
      @NonNull ImageView coin5, @NonNull ImageView coin6, @NonNull ImageView coin7,
      @NonNull ImageView coin8, @NonNull ImageView coin9, @NonNull ImageView flash1,
      @NonNull ImageView flash10, @NonNull ImageView flash11, @NonNull ImageView flash12,
      @NonNull ImageView flash2, @NonNull ImageView flash3, @NonNull ImageView flash4,
      @NonNull ImageView flash5, @NonNull ImageView flash6, @NonNull ImageView flash7,
      @NonNull ImageView flash8, @NonNull ImageView flash9) {
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin10 = coin10;
    this.coin11 = coin11;
    this.coin12 = coin12;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coin6 = coin6;
    this.coin7 = coin7;
    this.coin8 = coin8;
    this.coin9 = coin9;
    this.flash1 = flash1;
    this.flash10 = flash10;
    this.flash11 = flash11;
    this.flash12 = flash12;
    this.flash2 = flash2;
    this.flash3 = flash3;
    this.flash4 = flash4;
    this.flash5 = flash5;
    this.flash6 = flash6;
    this.flash7 = flash7;
    this.flash8 = flash8;
    this.flash9 = flash9;
  }

  /**
   * Returns the same stored object on every call; nothing is inflated again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckpointCoinsMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent is used to generate the root's layout parameters
    // and nothing is attached, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointCoinsMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the inflater uses parent only to build
    // layout parameters and returns the inflated root itself rather than the parent; attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.checkpoint_coins_middle, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is dereferenced here, so passing true
      // with a null parent raises NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckpointCoinsMiddleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first null, so one call reports at most one
    // missing id; if both coin_10 and flash_3 are absent, coin_10 is checked second and is the one
    // named.
    missingId: {
      id = R.id.coin_1;
      // findChildViewById searches the views beneath rootView, so the root's own id is never
      // matched. The generic result is cast to ImageView on assignment, so a view of another type
      // under this id fails with ClassCastException rather than yielding null.
      ImageView coin1 = ViewBindings.findChildViewById(rootView, id);
      if (coin1 == null) {
        break missingId;
      }

      id = R.id.coin_10;
      ImageView coin10 = ViewBindings.findChildViewById(rootView, id);
      if (coin10 == null) {
        break missingId;
      }

      id = R.id.coin_11;
      ImageView coin11 = ViewBindings.findChildViewById(rootView, id);
      if (coin11 == null) {
        break missingId;
      }

      id = R.id.coin_12;
      ImageView coin12 = ViewBindings.findChildViewById(rootView, id);
      if (coin12 == null) {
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

      id = R.id.coin_9;
      ImageView coin9 = ViewBindings.findChildViewById(rootView, id);
      if (coin9 == null) {
        break missingId;
      }

      // Flash lookups start only after all twelve coins are found, so a missing coin hides any
      // missing flash from the report.
      id = R.id.flash_1;
      ImageView flash1 = ViewBindings.findChildViewById(rootView, id);
      if (flash1 == null) {
        break missingId;
      }

      id = R.id.flash_10;
      ImageView flash10 = ViewBindings.findChildViewById(rootView, id);
      if (flash10 == null) {
        break missingId;
      }

      id = R.id.flash_11;
      ImageView flash11 = ViewBindings.findChildViewById(rootView, id);
      if (flash11 == null) {
        break missingId;
      }

      id = R.id.flash_12;
      ImageView flash12 = ViewBindings.findChildViewById(rootView, id);
      if (flash12 == null) {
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

      id = R.id.flash_9;
      ImageView flash9 = ViewBindings.findChildViewById(rootView, id);
      if (flash9 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException here even after every child lookup has succeeded.
      return new CheckpointCoinsMiddleBinding((ConstraintLayout) rootView, coin1, coin10, coin11,
          coin12, coin2, coin3, coin4, coin5, coin6, coin7, coin8, coin9, flash1, flash10, flash11,
          flash12, flash2, flash3, flash4, flash5, flash6, flash7, flash8, flash9);
    }
    // Runs only after a break, so id always holds the lookup that failed; getResourceName turns
    // the number into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
