/*
 * Binds the dialog_not_enough_coins layout to four typed fields: two texts and two buttons under a
 * ConstraintLayout root. Callers inflate through either inflate overload, which routes to bind, or
 * call bind on a root they inflated themselves. bind finds each child or throws, so a built
 * binding never holds a null view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogNotEnoughCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final Button solvePuzzleBtn;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final Button watchAdBtn;

  /**
   * Private, so instances come only from bind, once all four children have been found.
   */
  private DialogNotEnoughCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTxt, @NonNull Button solvePuzzleBtn, @NonNull TextView titleTxt,
      @NonNull Button watchAdBtn) {
    this.rootView = rootView;
    this.descriptionTxt = descriptionTxt;
    this.solvePuzzleBtn = solvePuzzleBtn;
    this.titleTxt = titleTxt;
    this.watchAdBtn = watchAdBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotEnoughCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotEnoughCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed at false, inflate returns the layout's root rather than the
    // parent, so bind receives the ConstraintLayout it casts. Attaching happens next, only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_not_enough_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotEnoughCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order description_txt, solve_puzzle_btn, title_txt, watch_ad_btn. The
    // first miss ends the block with id still set to that view's id.
    missingId: {
      id = R.id.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.solve_puzzle_btn;
      Button solvePuzzleBtn = ViewBindings.findChildViewById(rootView, id);
      if (solvePuzzleBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.watch_ad_btn;
      Button watchAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAdBtn == null) {
        break missingId;
      }

      return new DialogNotEnoughCoinsBinding((ConstraintLayout) rootView, descriptionTxt,
          solvePuzzleBtn, titleTxt, watchAdBtn);
    }
    // The thrown message carries the resource name of the missing id, which is easier to trace
    // than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
