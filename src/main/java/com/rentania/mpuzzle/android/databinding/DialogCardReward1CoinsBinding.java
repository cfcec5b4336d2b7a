/*
 * Inflates the reward-1-coins layout as a standalone ConstraintLayout tree and exposes its one
 * required child, the card_coins ConstraintLayout. inflate attaches the new root to parent only on
 * request and then binds it.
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

public final class DialogCardReward1CoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardCoins;

  private DialogCardReward1CoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardCoins) {
    this.rootView = rootView;
    this.cardCoins = cardCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardReward1CoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardReward1CoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_card_reward_1_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardReward1CoinsBinding bind(@NonNull View rootView) {
    // With a single required id no labeled block is needed: the id is looked up once, and if no
    // view matches, its resource name goes straight into the NullPointerException message.
    ConstraintLayout cardCoins = ViewBindings.findChildViewById(rootView, R.id.card_coins);
    if (cardCoins == null) {
      String missingId = rootView.getResources().getResourceName(R.id.card_coins);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Only the root needs an explicit cast; findChildViewById already returns the type the
    // cardCoins variable declares.
    return new DialogCardReward1CoinsBinding((ConstraintLayout) rootView, cardCoins);
  }
}
