/*
 * Wraps the reward-1-bonus layout, whose only bound view is its ConstraintLayout root, so this
 * binding exists to inflate that layout and hand back the root with its concrete type.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardReward1BonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogCardReward1BonusBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardReward1BonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardReward1BonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and is added to parent only when attachToParent is true,
    // which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_card_reward_1_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardReward1BonusBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the root is the only thing checked; a root that is not a
    // ConstraintLayout then fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogCardReward1BonusBinding((ConstraintLayout) rootView);
  }
}
