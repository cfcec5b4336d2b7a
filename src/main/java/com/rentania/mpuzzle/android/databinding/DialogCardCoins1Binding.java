/*
 * Binds the dialog_card_coins_1 layout, whose root must be a ConstraintLayout, to five ViewStub
 * fields found under the ids coin_1 through coin_5. The inflate overloads create the root and pass
 * it to bind, which looks up the stubs one at a time and builds the binding only if all five are
 * present. A missing id ends in a NullPointerException naming that id.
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

public final class DialogCardCoins1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each coin field holds the stub itself, and after that stub is inflated it has left the
   * hierarchy while the field still refers to it.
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

  private DialogCardCoins1Binding(@NonNull ConstraintLayout rootView, @NonNull ViewStub coin1,
      @NonNull ViewStub coin2, @NonNull ViewStub coin3, @NonNull ViewStub coin4,
      @NonNull ViewStub coin5) {
    this.rootView = rootView;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoins1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes give no LayoutParams, so those must be
    // supplied when the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoins1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, if asked for,
    // happens on the next lines with parent required to be non-null.
    View root = inflater.inflate(R.layout.dialog_card_coins_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardCoins1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks to the throw with id still holding the id searched, so if coin_5
    // alone is absent the first four lookups succeed and the message names coin_5.
    missingId: {
      id = R.id.coin_1;
      // Only the children of rootView are searched; a rootView that is not a ViewGroup yields null
      // here.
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

      // ClassCastException results here if the layout root is not a ConstraintLayout.
      return new DialogCardCoins1Binding((ConstraintLayout) rootView, coin1, coin2, coin3, coin4,
          coin5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
