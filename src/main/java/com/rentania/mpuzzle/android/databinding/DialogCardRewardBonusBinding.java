/*
 * Binds a layout whose root ConstraintLayout is also exposed as cardVideo, so getRoot and
 * cardVideo return the same object. The inflate overloads build the tree from the layout resource.
 * bind then wraps that tree without searching it for children.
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

public final class DialogCardRewardBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardVideo;

  private DialogCardRewardBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardVideo) {
    this.rootView = rootView;
    this.cardVideo = cardVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_card_reward_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardBonusBinding bind(@NonNull View rootView) {
    // A null root is the only case rejected with a message; a root that is not a ConstraintLayout
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself becomes cardVideo, so changes made through either field act on one
    // view.
    ConstraintLayout cardVideo = (ConstraintLayout) rootView;

    return new DialogCardRewardBonusBinding((ConstraintLayout) rootView, cardVideo);
  }
}
