/*
 * Binds the dialog_card_coins_10 layout, whose root must be a ConstraintLayout, to eight ViewStub
 * fields found under the ids coin_1 through coin_8. Both inflate overloads build the root view and
 * hand it to bind, and a caller that already holds the inflated view can call bind itself. Only
 * bind reaches the private constructor, so every instance has all eight stubs set. The stubs are
 * kept unexpanded, which leaves it to the caller to choose which ones to inflate and when.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardCoins10Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub removes itself from its parent when it is inflated, so each coin field goes on
   * pointing at the stub, not at the view the stub produced.
   */
  @NonNull
  public final ViewStub coin1;

  @NonNull
  public final ViewStub coin2;

  @NonNull
  public final ViewStub coin3;

  @NonNull
  public final ViewStub coin4;

  @NonNull
  public final ViewStub coin5;

  @NonNull
  public final ViewStub coin6;

  @NonNull
  public final ViewStub coin7;

  @NonNull
  public final ViewStub coin8;

  private DialogCardCoins10Binding(@NonNull ConstraintLayout rootView, @NonNull ViewStub coin1,
      @NonNull ViewStub coin2, @NonNull ViewStub coin3, @NonNull ViewStub coin4,
      @NonNull ViewStub coin5, @NonNull ViewStub coin6, @NonNull ViewStub coin7,
      @NonNull ViewStub coin8) {
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coin6 = coin6;
    this.coin7 = coin7;
    this.coin8 = coin8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoins10Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout_ attributes,
    // so whoever later adds this root to a container must give it layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoins10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type without adding the view, and bind always gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_card_coins_10, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardCoins10Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id first, and a null result jumps past the return to the throw, so the
    // error names the first id missing in order: with coin_1 and coin_2 present but coin_3 absent,
    // id is R.id.coin_3 and coin_4 to coin_8 are never searched.
    missingId: {
      id = R.id.coin_1;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup.
      ViewStub coin1 = ViewBindings.findChildViewById(rootView, id);
      if (coin1 == null) {
        break missingId;
      }

      id = R.id.coin_2;
      ViewStub coin2 = ViewBindings.findChildViewById(rootView, id);
      if (coin2 == null) {
        break missingId;
      }

      id = R.id.coin_3;
      ViewStub coin3 = ViewBindings.findChildViewById(rootView, id);
      if (coin3 == null) {
        break missingId;
      }

      id = R.id.coin_4;
      ViewStub coin4 = ViewBindings.findChildViewById(rootView, id);
      if (coin4 == null) {
        break missingId;
      }

      id = R.id.coin_5;
      ViewStub coin5 = ViewBindings.findChildViewById(rootView, id);
      if (coin5 == null) {
        break missingId;
      }

      id = R.id.coin_6;
      ViewStub coin6 = ViewBindings.findChildViewById(rootView, id);
      if (coin6 == null) {
        break missingId;
      }

      id = R.id.coin_7;
      ViewStub coin7 = ViewBindings.findChildViewById(rootView, id);
      if (coin7 == null) {
        break missingId;
      }

      id = R.id.coin_8;
      ViewStub coin8 = ViewBindings.findChildViewById(rootView, id);
      if (coin8 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, and any other root type throws
      // ClassCastException here even after every lookup has succeeded.
      return new DialogCardCoins10Binding((ConstraintLayout) rootView, coin1, coin2, coin3, coin4,
          coin5, coin6, coin7, coin8);
    }
    // getResourceName gives the full package:id/entry form, so the message ends in id/coin_3 in
    // the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
