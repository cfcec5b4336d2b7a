/*
 * Wraps the views of the dialog_card_reward_point_coins layout so callers can reach them as typed
 * fields. Either inflate overload creates the layout and passes its root to bind. bind looks up
 * each required child by ID and builds the instance through the private constructor. Callers can
 * also call bind directly on a view that already holds this layout. The binding only keeps
 * references to the views it found, so changes made through its fields act on that view tree.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardRewardPointCoinsBinding implements ViewBinding {
  /**
   * Only getRoot exposes this, and bind always sets it to the view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardCoins;

  @NonNull
  public final ConstraintLayout cardPoint;

  @NonNull
  public final Guideline centerGuideline;

  private DialogCardRewardPointCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardCoins, @NonNull ConstraintLayout cardPoint,
      @NonNull Guideline centerGuideline) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
    this.cardPoint = cardPoint;
    this.centerGuideline = centerGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardPointCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardPointCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and bind searches that root; attaching is done by hand afterwards. Passing true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_card_reward_point_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardPointCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // names the first view not found; the order is card_coins, card_point, center_guideline.
    missingId: {
      id = R.id.card_coins;
      ConstraintLayout cardCoins = ViewBindings.findChildViewById(rootView, id);
      if (cardCoins == null) {
        break missingId;
      }

      id = R.id.card_point;
      ConstraintLayout cardPoint = ViewBindings.findChildViewById(rootView, id);
      if (cardPoint == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      return new DialogCardRewardPointCoinsBinding((ConstraintLayout) rootView, cardCoins,
          cardPoint, centerGuideline);
    }
    // getResourceName turns the integer ID into package:type/entry form, so a missing
    // center_guideline is reported with a name ending in id/center_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
