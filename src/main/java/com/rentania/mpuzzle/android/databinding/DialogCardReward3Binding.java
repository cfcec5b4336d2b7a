/*
 * Holds typed references to a ConstraintLayout root and five views found in it by id: three
 * ConstraintLayout cards, a Space and a Guideline. Both inflate overloads build the view tree from
 * the layout resource and pass it to bind. bind looks the ids up in a fixed order and builds the
 * binding only when all five are present. The fields are final, so a binding stays tied to the one
 * view tree it was bound with.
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

public final class DialogCardReward3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardCoins;

  @NonNull
  public final ConstraintLayout cardStars;

  @NonNull
  public final ConstraintLayout cardVideo;

  @NonNull
  public final Space centerCardSpace;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it passes only
   * views it has already checked for null.
   */
  private DialogCardReward3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardCoins, @NonNull ConstraintLayout cardStars,
      @NonNull ConstraintLayout cardVideo, @NonNull Space centerCardSpace,
      @NonNull Guideline centerGuideline) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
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
  public static DialogCardReward3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardReward3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params; attaching is done
    // below, and bind therefore receives the same root in both cases.
    View root = inflater.inflate(R.layout.dialog_card_reward_3, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardReward3Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    missingId: {
      id = R.id.card_coins;
      ConstraintLayout cardCoins = ViewBindings.findChildViewById(rootView, id);
      if (cardCoins == null) {
        break missingId;
      }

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

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even when all five children were found.
      return new DialogCardReward3Binding((ConstraintLayout) rootView, cardCoins, cardStars,
          cardVideo, centerCardSpace, centerGuideline);
    }
    // Example: if card_coins and card_stars are found but card_video is not, id still holds
    // R.id.card_video, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
