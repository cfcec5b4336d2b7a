/*
 * Binds the layout inflated from cross_bonus_use_congrats, a ConstraintLayout holding four chest
 * images. bind requires those four children and then exposes the root a second time as
 * stepCongrats. The inflate overloads feed the new root into bind, and a missing child produces a
 * NullPointerException naming its id.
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

public final class RenraLorUseCongratsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chestBottom;

  @NonNull
  public final ImageView chestBox;

  @NonNull
  public final ImageView chestCup;

  @NonNull
  public final ImageView chestShine;

  /**
   * Refers to the root view itself, not to a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout stepCongrats;

  private RenraLorUseCongratsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chestBottom, @NonNull ImageView chestBox, @NonNull ImageView chestCup,
      @NonNull ImageView chestShine, @NonNull ConstraintLayout stepCongrats) {
    this.rootView = rootView;
    this.chestBottom = chestBottom;
    this.chestBox = chestBox;
    this.chestCup = chestCup;
    this.chestShine = chestShine;
    this.stepCongrats = stepCongrats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenraLorUseCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenraLorUseCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind checks only the ids below, so any view with a ConstraintLayout root and those four
    // children can be bound, whatever layout it came from.
    View root = inflater.inflate(R.layout.cross_bonus_use_congrats, parent, false);
    // parent must be non-null here, because addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenraLorUseCongratsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      // Lookups stop at the first missing chest image, and that id is the one reported.
      id = R.id.chest_bottom;
      ImageView chestBottom = ViewBindings.findChildViewById(rootView, id);
      if (chestBottom == null) {
        break missingId;
      }

      id = R.id.chest_box;
      ImageView chestBox = ViewBindings.findChildViewById(rootView, id);
      if (chestBox == null) {
        break missingId;
      }

      id = R.id.chest_cup;
      ImageView chestCup = ViewBindings.findChildViewById(rootView, id);
      if (chestCup == null) {
        break missingId;
      }

      id = R.id.chest_shine;
      ImageView chestShine = ViewBindings.findChildViewById(rootView, id);
      if (chestShine == null) {
        break missingId;
      }

      // stepCongrats is not looked up and cannot be missing. It is the root cast again, so a
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout stepCongrats = (ConstraintLayout) rootView;

      return new RenraLorUseCongratsBinding((ConstraintLayout) rootView, chestBottom, chestBox,
          chestCup, chestShine, stepCongrats);
    }
    // Reached only after a break. id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
