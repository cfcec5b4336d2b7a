/*
 * Binds the dialog_card_coins_50 layout, whose root must be a ConstraintLayout, to one ImageView
 * found under bag_1. The inflate overloads create the root, add it to the parent only when asked,
 * and pass it to bind. bind returns a binding only when bag_1 is found among the root's children,
 * and throws otherwise.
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

public final class DialogCardCoins50Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bag1;

  private DialogCardCoins50Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView bag1) {
    this.rootView = rootView;
    this.bag1 = bag1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoins50Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoins50Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root and not parent; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_card_coins_50, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardCoins50Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // With a single lookup, the throw below can only ever report bag_1.
    missingId: {
      id = R.id.bag_1;
      // findChildViewById skips rootView itself, so a root carrying the id bag_1 would not match.
      ImageView bag1 = ViewBindings.findChildViewById(rootView, id);
      if (bag1 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogCardCoins50Binding((ConstraintLayout) rootView, bag1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
