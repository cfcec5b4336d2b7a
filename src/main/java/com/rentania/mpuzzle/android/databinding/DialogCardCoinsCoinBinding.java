/*
 * Binds the dialog_card_coins_coin layout, whose root must be a FrameLayout, to the ImageViews
 * with ids coin and flash. The inflate overloads inflate the root unattached, add it to the parent
 * on request, and then call bind. bind looks for coin and then flash among the root's children and
 * throws naming the first one it cannot find.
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

public final class DialogCardCoinsCoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final ImageView flash;

  private DialogCardCoinsCoinBinding(@NonNull FrameLayout rootView, @NonNull ImageView coin,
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
  public static DialogCardCoinsCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its layout_ attributes, so these
    // must be set when it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoinsCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own root; addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_card_coins_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardCoinsCoinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the throw with id unchanged, so flash is reported only when coin was
    // found.
    missingId: {
      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      // ClassCastException results here if the layout root is not a FrameLayout.
      return new DialogCardCoinsCoinBinding((FrameLayout) rootView, coin, flash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
