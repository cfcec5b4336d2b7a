/*
 * Wraps mission_reward_stars, a FrameLayout with no bound children, so the binding exposes only
 * its root. inflate builds the view unattached, adds it to the parent when asked, and passes it to
 * bind.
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

public final class MissionRewardStarsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MissionRewardStarsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardStarsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View that is not null passes the check above, but only a FrameLayout survives this cast;
    // other types throw ClassCastException.
    return new MissionRewardStarsBinding((FrameLayout) rootView);
  }

  @NonNull
  public static MissionRewardStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRewardStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_reward_stars, parent, false);
    // attachToParent true needs a parent that is not null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
