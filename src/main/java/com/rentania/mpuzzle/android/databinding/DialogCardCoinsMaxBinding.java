/*
 * Binds the dialog_card_coins_max layout, whose root must be a ConstraintLayout, to two ImageView
 * fields found under box_1 and box_2. The inflate overloads create the root, optionally attach it
 * to the parent, and pass it to bind. bind returns a binding holding both views, or throws a
 * NullPointerException naming whichever of box_1 and box_2 it fails to find first.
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

public final class DialogCardCoinsMaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView box1;

  @NonNull
  public final ImageView box2;

  private DialogCardCoinsMaxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView box1,
      @NonNull ImageView box2) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCoinsMaxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes give no LayoutParams, so the caller
    // supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardCoinsMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false builds LayoutParams of the parent's type while keeping root as the
    // returned view; addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_card_coins_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardCoinsMaxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // If box_1 is missing, box_2 is never searched and the message names box_1.
    missingId: {
      id = R.id.box_1;
      ImageView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.box_2;
      ImageView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new DialogCardCoinsMaxBinding((ConstraintLayout) rootView, box1, box2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
