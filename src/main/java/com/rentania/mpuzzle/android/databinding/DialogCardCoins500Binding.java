/*
 * Binds the dialog_card_coins_500 layout, whose root must be a ConstraintLayout, to two ImageView
 * fields found under bag_1 and bag_2. The inflate overloads inflate without attaching, optionally
 * add the root to the parent, and then call bind. bind checks bag_1 before bag_2 and either
 * returns a binding holding both or throws naming the first id it could not find.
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

public final class DialogCardCoins500Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bag1;

  @NonNull
  public final ImageView bag2;

  private DialogCardCoins500Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView bag1,
      @NonNull ImageView bag2) {
    this.rootView = rootView;
    this.bag1 = bag1;
    this.bag2 = bag2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoins500Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoins500Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets LayoutParams of the parent's type be built from the
    // root's layout_ attributes, and addView below must have a non-null parent.
    View root = inflater.inflate(R.layout.dialog_card_coins_500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardCoins500Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // If bag_1 is missing, bag_2 is never looked up and id still holds R.id.bag_1 when control
    // reaches the throw.
    missingId: {
      id = R.id.bag_1;
      ImageView bag1 = ViewBindings.findChildViewById(rootView, id);
      if (bag1 == null) {
        break missingId;
      }

      id = R.id.bag_2;
      ImageView bag2 = ViewBindings.findChildViewById(rootView, id);
      if (bag2 == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new DialogCardCoins500Binding((ConstraintLayout) rootView, bag1, bag2);
    }
    // The message carries the resource name in package:id/entry form rather than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
