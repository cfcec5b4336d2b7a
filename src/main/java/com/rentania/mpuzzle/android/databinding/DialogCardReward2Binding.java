/*
 * Binds the reward-2 layout's coins and stars cards as required views, plus two optional center
 * views that may be absent. bind throws only for the two required ids. The optional lookups just
 * store null when nothing is found, so callers must null-check centerGuideline and centerView
 * before using them.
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

public final class DialogCardReward2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardCoins;

  @NonNull
  public final ConstraintLayout cardStars;

  /**
   * centerGuideline is null whenever the inflated layout has no view with this id; bind does not
   * treat that as an error.
   */
  @Nullable
  public final Guideline centerGuideline;

  /**
   * May be null as well; its id comes from the com.evrito.mopub R class, not from the app's own R.
   */
  @Nullable
  public final Space centerView;

  private DialogCardReward2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardCoins, @NonNull ConstraintLayout cardStars,
      @Nullable Guideline centerGuideline, @Nullable Space centerView) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
    this.cardStars = cardStars;
    this.centerGuideline = centerGuideline;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardReward2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardReward2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_card_reward_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardReward2Binding bind(@NonNull View rootView) {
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

      // Optional views: present only in some layout variants.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, R.id.center_guideline);

      // Like the guideline above, this lookup has no null check, so whatever it returns goes to
      // the constructor as is.
      Space centerView = ViewBindings.findChildViewById(rootView, com.evrito.mopub.R.id.center_view);

      // The required views are checked before the optional lookups, so a missing card_coins or
      // card_stars throws even when both center views are present.
      return new DialogCardReward2Binding((ConstraintLayout) rootView, cardCoins, cardStars, centerGuideline, centerView);
    }
    // id only ever holds card_coins or card_stars here, because the optional lookups never assign
    // it, so an absent center view is never the reported id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
