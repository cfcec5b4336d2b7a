/*
 * Binds the checkpoint_coins_big layout, whose root ConstraintLayout holds twenty coin ImageViews
 * and twenty flash ImageViews, each exposed as its own public final field. inflate creates the
 * tree and passes it to bind. bind fetches all forty children by ID in one fixed order and either
 * builds the object or reports the first ID it could not find. The fields are numbered but not
 * collected in an array, so code that walks the coins in sequence has to list them itself.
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

public final class CheckpointCoinsBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Coin fields are declared in string order of their names, so coin1 is followed by coin10
   * through coin19 and only then coin2; code that needs numeric order must follow the number in
   * the name, not the declaration order.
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
  public final ImageView coin13;

  @NonNull
  public final ImageView coin14;

  @NonNull
  public final ImageView coin15;

  @NonNull
  public final ImageView coin16;

  @NonNull
  public final ImageView coin17;

  @NonNull
  public final ImageView coin18;

  @NonNull
  public final ImageView coin19;

  @NonNull
  public final ImageView coin2;

  @NonNull
  public final ImageView coin20;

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

  /**
   * The flash fields repeat the coin naming and ordering, one per number from 1 to 20; this class
   * pairs flashN with coinN only through the shared number in the name.
   */
  @NonNull
  public final ImageView flash1;

  @NonNull
  public final ImageView flash10;

  @NonNull
  public final ImageView flash11;

  @NonNull
  public final ImageView flash12;

  @NonNull
  public final ImageView flash13;

  @NonNull
  public final ImageView flash14;

  @NonNull
  public final ImageView flash15;

  @NonNull
  public final ImageView flash16;

  @NonNull
  public final ImageView flash17;

  @NonNull
  public final ImageView flash18;

  @NonNull
  public final ImageView flash19;

  @NonNull
  public final ImageView flash2;

  @NonNull
  public final ImageView flash20;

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
   * Takes the root plus forty views in the same string order as the fields. All forty share one
   * type, so swapping two arguments still compiles and binds the wrong view; bind is the only
   * caller and passes them in matching order.
   */
  private CheckpointCoinsBigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coin1,
      @NonNull ImageView coin10, @NonNull ImageView coin11, @NonNull ImageView coin12,
      @NonNull ImageView coin13, @NonNull ImageView coin14, @NonNull ImageView coin15,
      @NonNull ImageView coin16, @NonNull ImageView coin17, @NonNull ImageView coin18,
      @NonNull ImageView coin19, @NonNull ImageView coin2, @NonNull ImageView coin20,
      @NonNull ImageView coin3, @NonNull ImageView coin4, @NonNull ImageView coin5,
      @NonNull ImageView coin6, @NonNull ImageView coin7, @NonNull ImageView coin8,
      @NonNull ImageView coin9, @NonNull ImageView flash1, @NonNull ImageView flash10,
      @NonNull ImageView flash11, @NonNull ImageView flash12, @NonNull ImageView flash13,
      @NonNull ImageView flash14, @NonNull ImageView flash15, @NonNull ImageView flash16,
      @NonNull ImageView flash17, @NonNull ImageView flash18, @NonNull ImageView flash19,
      @NonNull ImageView flash2, @NonNull ImageView flash20, @NonNull ImageView flash3,
      @NonNull ImageView flash4, @NonNull ImageView flash5, @NonNull ImageView flash6,
      @NonNull ImageView flash7, @NonNull ImageView flash8, @NonNull ImageView flash9) {
    // Each parameter is stored once and the fields are final, so the binding never changes which
    // view it points to after construction.
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin10 = coin10;
    this.coin11 = coin11;
    this.coin12 = coin12;
    this.coin13 = coin13;
    this.coin14 = coin14;
    this.coin15 = coin15;
    this.coin16 = coin16;
    this.coin17 = coin17;
    this.coin18 = coin18;
    this.coin19 = coin19;
    this.coin2 = coin2;
    this.coin20 = coin20;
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
    this.flash13 = flash13;
    this.flash14 = flash14;
    this.flash15 = flash15;
    this.flash16 = flash16;
    this.flash17 = flash17;
    this.flash18 = flash18;
    this.flash19 = flash19;
    this.flash2 = flash2;
    this.flash20 = flash20;
    this.flash3 = flash3;
    this.flash4 = flash4;
    this.flash5 = flash5;
    this.flash6 = flash6;
    this.flash7 = flash7;
    this.flash8 = flash8;
    this.flash9 = flash9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind; the forty children were found beneath it.
    return rootView;
  }

  @NonNull
  public static CheckpointCoinsBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot to a container itself before the coins
    // can be displayed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointCoinsBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; passing parent only lets the inflater build layout params
    // for the root from that container's type.
    View root = inflater.inflate(R.layout.checkpoint_coins_big, parent, false);
    if (attachToParent) {
      // Attaching happens here after inflation, so when attachToParent is true the parent must be
      // non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    // bind runs even after the root was added to a parent, so a missing child still throws,
    // leaving the root already inside that parent.
    return bind(root);
  }

  @NonNull
  public static CheckpointCoinsBigBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its ID.
    int id;
    // Each of the forty lookups searches the views under rootView; a failure ends the block early,
    // and nothing is built or returned for a partial match.
    missingId: {
      // Lookup order matches the field order, sorted as strings, so with coin_2 and coin_15 both
      // absent the block stops at coin_15, which is checked after coin_14 and before coin_2.
      id = R.id.coin_1;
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

      id = R.id.coin_13;
      ImageView coin13 = ViewBindings.findChildViewById(rootView, id);
      if (coin13 == null) {
        break missingId;
      }

      id = R.id.coin_14;
      ImageView coin14 = ViewBindings.findChildViewById(rootView, id);
      if (coin14 == null) {
        break missingId;
      }

      id = R.id.coin_15;
      ImageView coin15 = ViewBindings.findChildViewById(rootView, id);
      if (coin15 == null) {
        break missingId;
      }

      id = R.id.coin_16;
      ImageView coin16 = ViewBindings.findChildViewById(rootView, id);
      if (coin16 == null) {
        break missingId;
      }

      id = R.id.coin_17;
      ImageView coin17 = ViewBindings.findChildViewById(rootView, id);
      if (coin17 == null) {
        break missingId;
      }

      id = R.id.coin_18;
      ImageView coin18 = ViewBindings.findChildViewById(rootView, id);
      if (coin18 == null) {
        break missingId;
      }

      id = R.id.coin_19;
      ImageView coin19 = ViewBindings.findChildViewById(rootView, id);
      if (coin19 == null) {
        break missingId;
      }

      // coin_2 is checked only after coin_10 through coin_19 succeed, so an error naming coin_2
      // means those ten were found.
      id = R.id.coin_2;
      ImageView coin2 = ViewBindings.findChildViewById(rootView, id);
      if (coin2 == null) {
        break missingId;
      }

      id = R.id.coin_20;
      ImageView coin20 = ViewBindings.findChildViewById(rootView, id);
      if (coin20 == null) {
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

      // Flash lookups begin only after all twenty coin views were found; an error naming a flash
      // ID therefore means every coin is present.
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

      id = R.id.flash_13;
      ImageView flash13 = ViewBindings.findChildViewById(rootView, id);
      if (flash13 == null) {
        break missingId;
      }

      id = R.id.flash_14;
      ImageView flash14 = ViewBindings.findChildViewById(rootView, id);
      if (flash14 == null) {
        break missingId;
      }

      id = R.id.flash_15;
      ImageView flash15 = ViewBindings.findChildViewById(rootView, id);
      if (flash15 == null) {
        break missingId;
      }

      id = R.id.flash_16;
      ImageView flash16 = ViewBindings.findChildViewById(rootView, id);
      if (flash16 == null) {
        break missingId;
      }

      id = R.id.flash_17;
      ImageView flash17 = ViewBindings.findChildViewById(rootView, id);
      if (flash17 == null) {
        break missingId;
      }

      id = R.id.flash_18;
      ImageView flash18 = ViewBindings.findChildViewById(rootView, id);
      if (flash18 == null) {
        break missingId;
      }

      id = R.id.flash_19;
      ImageView flash19 = ViewBindings.findChildViewById(rootView, id);
      if (flash19 == null) {
        break missingId;
      }

      id = R.id.flash_2;
      ImageView flash2 = ViewBindings.findChildViewById(rootView, id);
      if (flash2 == null) {
        break missingId;
      }

      // flash_20 sits between flash_2 and flash_3 in the check order, the same place coin_20 has
      // among the coins.
      id = R.id.flash_20;
      ImageView flash20 = ViewBindings.findChildViewById(rootView, id);
      if (flash20 == null) {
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

      // flash_9 is the last of the forty checks; passing it is the only way to reach the
      // constructor.
      id = R.id.flash_9;
      ImageView flash9 = ViewBindings.findChildViewById(rootView, id);
      if (flash9 == null) {
        break missingId;
      }

      // The root cast comes after every child check, so a root that is not a ConstraintLayout
      // throws ClassCastException only once all forty children were found; the arguments follow
      // the constructor's string order.
      return new CheckpointCoinsBigBinding((ConstraintLayout) rootView, coin1, coin10, coin11,
          coin12, coin13, coin14, coin15, coin16, coin17, coin18, coin19, coin2, coin20, coin3,
          coin4, coin5, coin6, coin7, coin8, coin9, flash1, flash10, flash11, flash12, flash13,
          flash14, flash15, flash16, flash17, flash18, flash19, flash2, flash20, flash3, flash4,
          flash5, flash6, flash7, flash8, flash9);
    }
    // If every coin is present but flash_7 is absent, id holds the flash_7 ID here and the message
    // ends with its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a resource exception, so a
    // caller catching Resources.NotFoundException will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
