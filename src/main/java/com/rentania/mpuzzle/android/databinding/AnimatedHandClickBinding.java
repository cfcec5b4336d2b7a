/*
 * Binds the animated_hand_click layout, a FrameLayout root with two ImageViews, to typed fields.
 * inflate builds the layout and passes it to bind, which looks up both children and throws a
 * NullPointerException naming the first missing ID before the private constructor can run.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class AnimatedHandClickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clickLightEffect;

  @NonNull
  public final ImageView hand;

  private AnimatedHandClickBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clickLightEffect, @NonNull ImageView hand) {
    this.rootView = rootView;
    this.clickLightEffect = clickLightEffect;
    this.hand = hand;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedHandClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedHandClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind always receives this layout's
    // root and never the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.animated_hand_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedHandClickBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of the labelled block while id holds the ID just tried;
    // click_light_effect is checked before hand, so it is the one reported when both are missing.
    missingId: {
      id = R.id.click_light_effect;
      ImageView clickLightEffect = ViewBindings.findChildViewById(rootView, id);
      if (clickLightEffect == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      return new AnimatedHandClickBinding((FrameLayout) rootView, clickLightEffect, hand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
