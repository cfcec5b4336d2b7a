/*
 * Holds typed references to the views of the dialog_next_puzzle layout, so callers can reach them
 * without their own id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind checks
 * each required child id in a fixed order. It then either builds the binding with all references
 * set or throws, naming the first id it could not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogBelviBexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardsContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View substrate;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Private, so only bind calls it, once every reference has been found; no field of a built
   * binding is null.
   */
  private DialogBelviBexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardsContainer, @NonNull ImageView close,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout rootContainer, @NonNull View substrate,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
    this.close = close;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.rootContainer = rootContainer;
    this.substrate = substrate;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBelviBexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBelviBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the returned view, which bind needs for its
    // cast. Attaching is done by hand below, and a true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_next_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBelviBexBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after an early break it still names the missing view. If
    // close and substrate are both absent, the message names close, which is checked first.
    missingId: {
      id = R.id.cards_container;
      ConstraintLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root is cast rather than found, and
      // rootContainer and rootView hold the same object. A root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.substrate;
      View substrate = ViewBindings.findChildViewById(rootView, id);
      if (substrate == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new DialogBelviBexBinding((ConstraintLayout) rootView, cardsContainer, close,
          leftGuideline, rightGuideline, rootContainer, substrate, titleContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
