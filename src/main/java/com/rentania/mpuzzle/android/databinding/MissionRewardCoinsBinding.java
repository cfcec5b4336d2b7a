/*
 * Binds mission_reward_coins, whose root FrameLayout is itself the coinsContainer, so both fields
 * refer to one view. inflate builds it, and bind only checks for null and casts, with no child
 * lookup.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class MissionRewardCoinsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coinsContainer;

  private MissionRewardCoinsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coinsContainer) {
    this.rootView = rootView;
    this.coinsContainer = coinsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardCoinsBinding bind(@NonNull View rootView) {
    // This null check is the only guard. A root that is not a FrameLayout fails on the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same reference is passed twice to the constructor, once as the root and once as
    // coinsContainer.
    FrameLayout coinsContainer = (FrameLayout) rootView;
    return new MissionRewardCoinsBinding((FrameLayout) rootView, coinsContainer);
  }

  @NonNull
  public static MissionRewardCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRewardCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_reward_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
