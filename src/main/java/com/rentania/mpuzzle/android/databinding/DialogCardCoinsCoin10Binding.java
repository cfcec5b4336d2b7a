/*
 * Binds the dialog_card_coins_coin_10 layout, whose root must be a FrameLayout, to the ImageViews
 * with ids coin and flash. The inflate overloads create the root without attaching it, add it to
 * the parent on request, and pass it to bind. bind looks up coin and then flash, and either
 * returns a binding holding both or throws naming the first id that is missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardCoinsCoin10Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final ImageView flash;

  private DialogCardCoinsCoin10Binding(@NonNull FrameLayout rootView, @NonNull ImageView coin,
      @NonNull ImageView flash) {
    this.rootView = rootView;
    this.coin = coin;
    this.flash = flash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoinsCoin10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoinsCoin10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams of the parent's type without adding the view;
    // when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_card_coins_coin_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardCoinsCoin10Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // If coin is absent, flash is never searched and the throw reports coin.
    missingId: {
      id = R.id.coin;
      // Only children of rootView are searched; a non-ViewGroup rootView gives null.
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout or this cast throws ClassCastException.
      return new DialogCardCoinsCoin10Binding((FrameLayout) rootView, coin, flash);
    }
    // The message carries the resource name in package:id/entry form rather than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
