/*
 * Inflates the reward-1-stars layout as a standalone ConstraintLayout tree and exposes its one
 * required child, the card_stars ConstraintLayout. The flow matches the coins variant: inflate
 * detached, attach only on request, then bind the new root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardReward1StarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardStars;

  private DialogCardReward1StarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardStars) {
    this.rootView = rootView;
    this.cardStars = cardStars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardReward1StarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardReward1StarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_card_reward_1_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardReward1StarsBinding bind(@NonNull View rootView) {
    // A single lookup of card_stars decides the outcome: if it finds nothing, the resource name of
    // card_stars is put in the error, and otherwise the binding is built.
    ConstraintLayout cardStars = ViewBindings.findChildViewById(rootView, R.id.card_stars);
    if (cardStars == null) {
      String missingId = rootView.getResources().getResourceName(R.id.card_stars);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast succeeds only if the layout's top view is a ConstraintLayout; otherwise bind
    // throws ClassCastException after the child was found.
    return new DialogCardReward1StarsBinding((ConstraintLayout) rootView, cardStars);
  }
}
