/*
 * Gives typed access to a ConstraintLayout root and six views found in it by id: four
 * ConstraintLayout cards, a Space and a Guideline. Both inflate overloads build the tree from the
 * layout resource and send it to bind. bind resolves the six ids in declared order. It constructs
 * the binding only after every lookup succeeds, and otherwise throws with the name of the first id
 * not found. All fields are final, so a binding always points at the views of the tree it was
 * bound to.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardReward4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardCoins;

  @NonNull
  public final ConstraintLayout cardPoint;

  @NonNull
  public final ConstraintLayout cardStars;

  @NonNull
  public final ConstraintLayout cardVideo;

  @NonNull
  public final Space centerCardSpace;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * Only bind calls this private constructor, and only after all six lookups have returned
   * non-null views.
   */
  private DialogCardReward4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardCoins, @NonNull ConstraintLayout cardPoint,
      @NonNull ConstraintLayout cardStars, @NonNull ConstraintLayout cardVideo,
      @NonNull Space centerCardSpace, @NonNull Guideline centerGuideline) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
    this.cardPoint = cardPoint;
    this.cardStars = cardStars;
    this.cardVideo = cardVideo;
    this.centerCardSpace = centerCardSpace;
    this.centerGuideline = centerGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardReward4Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardReward4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root; with true it would be
    // the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_card_reward_4, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardReward4Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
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

      // Lookups run in the order of the fields; with card_point absent, control has already jumped
      // past this line.
      id = R.id.card_stars;
      ConstraintLayout cardStars = ViewBindings.findChildViewById(rootView, id);
      if (cardStars == null) {
        break missingId;
      }

      id = R.id.card_video;
      ConstraintLayout cardVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardVideo == null) {
        break missingId;
      }

      id = R.id.center_card_space;
      Space centerCardSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerCardSpace == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; a different root class throws ClassCastException
      // at this point.
      return new DialogCardReward4Binding((ConstraintLayout) rootView, cardCoins, cardPoint,
          cardStars, cardVideo, centerCardSpace, centerGuideline);
    }
    // Example: with card_coins, card_point and card_stars found but card_video absent, id holds
    // R.id.card_video, so that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
