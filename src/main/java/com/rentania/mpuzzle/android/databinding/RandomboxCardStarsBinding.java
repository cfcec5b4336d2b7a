/*
 * Binds the randombox_card_stars layout, whose only bound view is its ConstraintLayout root,
 * exposed through getRoot and again as cardStars. inflate creates the view and bind wraps it. No
 * child is looked up, so bind never fails over a missing id.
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

public final class RandomboxCardStarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardStars;

  private RandomboxCardStarsBinding(@NonNull ConstraintLayout rootView,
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
  public static RandomboxCardStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomboxCardStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.randombox_card_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomboxCardStarsBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on a null root, this explicit check is what rejects null,
    // naming the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException; cardStars and rootView end up
    // as the same object.
    ConstraintLayout cardStars = (ConstraintLayout) rootView;

    return new RandomboxCardStarsBinding((ConstraintLayout) rootView, cardStars);
  }
}
