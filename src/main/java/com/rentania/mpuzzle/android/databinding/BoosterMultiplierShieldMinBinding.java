/*
 * Wraps an inflated booster_multiplier_shield_min layout and exposes its seven child views as
 * typed fields, so callers avoid repeated view lookups. Both inflate overloads end in bind. bind
 * resolves every child by ID and calls the private constructor only when all of them are found. A
 * caller that already holds an inflated view can call bind directly, and getRoot returns the
 * ConstraintLayout that contains the children.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class BoosterMultiplierShieldMinBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boostValue;

  @NonNull
  public final ImageView boostValueBg;

  @NonNull
  public final TextView boostValueShadow;

  @NonNull
  public final TextView boostValueX;

  @NonNull
  public final TextView boostValueXShadow;

  @NonNull
  public final LinearLayout multiplier;

  @NonNull
  public final LinearLayout multiplierShadow;

  /**
   * Private, so bind is the only path that builds an instance, and bind calls it only after every
   * lookup returned a view; that is what lets all fields be marked non-null.
   */
  private BoosterMultiplierShieldMinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boostValue, @NonNull ImageView boostValueBg,
      @NonNull TextView boostValueShadow, @NonNull TextView boostValueX,
      @NonNull TextView boostValueXShadow, @NonNull LinearLayout multiplier,
      @NonNull LinearLayout multiplierShadow) {
    this.rootView = rootView;
    this.boostValue = boostValue;
    this.boostValueBg = boostValueBg;
    this.boostValueShadow = boostValueShadow;
    this.boostValueX = boostValueX;
    this.boostValueXShadow = boostValueXShadow;
    this.multiplier = multiplier;
    this.multiplierShadow = multiplierShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoosterMultiplierShieldMinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoosterMultiplierShieldMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: the parent only supplies layout params here and
    // the addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.booster_multiplier_shield_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoosterMultiplierShieldMinBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its ID.
    int id;
    missingId: {
      id = R.id.boost_value;
      TextView boostValue = ViewBindings.findChildViewById(rootView, id);
      if (boostValue == null) {
        break missingId;
      }

      id = R.id.boost_value_bg;
      ImageView boostValueBg = ViewBindings.findChildViewById(rootView, id);
      if (boostValueBg == null) {
        break missingId;
      }

      id = R.id.boost_value_shadow;
      TextView boostValueShadow = ViewBindings.findChildViewById(rootView, id);
      if (boostValueShadow == null) {
        break missingId;
      }

      id = R.id.boost_value_x;
      TextView boostValueX = ViewBindings.findChildViewById(rootView, id);
      if (boostValueX == null) {
        break missingId;
      }

      id = R.id.boost_value_x_shadow;
      TextView boostValueXShadow = ViewBindings.findChildViewById(rootView, id);
      if (boostValueXShadow == null) {
        break missingId;
      }

      id = R.id.multiplier;
      LinearLayout multiplier = ViewBindings.findChildViewById(rootView, id);
      if (multiplier == null) {
        break missingId;
      }

      id = R.id.multiplier_shadow;
      LinearLayout multiplierShadow = ViewBindings.findChildViewById(rootView, id);
      if (multiplierShadow == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast is not checked until here, so
      // a wrong root type shows up only after the children were found.
      return new BoosterMultiplierShieldMinBinding((ConstraintLayout) rootView, boostValue,
          boostValueBg, boostValueShadow, boostValueX, boostValueXShadow, multiplier,
          multiplierShadow);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the error names the
    // view, such as the boost_value_x entry, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
