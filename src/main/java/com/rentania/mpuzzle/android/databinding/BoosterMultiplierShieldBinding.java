/*
 * Binds the booster_multiplier_shield layout, a ConstraintLayout root, to fourteen typed child
 * views: seven views, each paired with a view whose name ends in Big. inflate builds the layout
 * and passes it to bind, which looks up every child by ID and throws a NullPointerException naming
 * the first missing one. The private constructor runs only after all fourteen are found, so no
 * field of a returned binding is null.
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

public final class BoosterMultiplierShieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boostValue;

  @NonNull
  public final ImageView boostValueBg;

  @NonNull
  public final ImageView boostValueBgBig;

  @NonNull
  public final TextView boostValueBig;

  @NonNull
  public final TextView boostValueShadow;

  @NonNull
  public final TextView boostValueShadowBig;

  @NonNull
  public final TextView boostValueX;

  @NonNull
  public final TextView boostValueXBig;

  @NonNull
  public final TextView boostValueXShadow;

  @NonNull
  public final TextView boostValueXShadowBig;

  @NonNull
  public final LinearLayout multiplier;

  @NonNull
  public final LinearLayout multiplierBig;

  @NonNull
  public final LinearLayout multiplierShadow;

  @NonNull
  public final LinearLayout multiplierShadowBig;

  /**
   * Takes the views in the same order bind finds them, which is alphabetical by ID. Many
   * parameters share a type, so swapping two arguments in the call at the end of bind would still
   * compile and would bind the wrong views.
   */
  private BoosterMultiplierShieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boostValue, @NonNull ImageView boostValueBg,
      @NonNull ImageView boostValueBgBig, @NonNull TextView boostValueBig,
      @NonNull TextView boostValueShadow, @NonNull TextView boostValueShadowBig,
      @NonNull TextView boostValueX, @NonNull TextView boostValueXBig,
      @NonNull TextView boostValueXShadow, @NonNull TextView boostValueXShadowBig,
      @NonNull LinearLayout multiplier, @NonNull LinearLayout multiplierBig,
      @NonNull LinearLayout multiplierShadow, @NonNull LinearLayout multiplierShadowBig) {
    this.rootView = rootView;
    this.boostValue = boostValue;
    this.boostValueBg = boostValueBg;
    this.boostValueBgBig = boostValueBgBig;
    this.boostValueBig = boostValueBig;
    this.boostValueShadow = boostValueShadow;
    this.boostValueShadowBig = boostValueShadowBig;
    this.boostValueX = boostValueX;
    this.boostValueXBig = boostValueXBig;
    this.boostValueXShadow = boostValueXShadow;
    this.boostValueXShadowBig = boostValueXShadowBig;
    this.multiplier = multiplier;
    this.multiplierBig = multiplierBig;
    this.multiplierShadow = multiplierShadow;
    this.multiplierShadowBig = multiplierShadowBig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoosterMultiplierShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoosterMultiplierShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind always receives this layout's
    // ConstraintLayout root rather than the parent; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.booster_multiplier_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoosterMultiplierShieldBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical ID order, and each failure breaks out of the labelled block
    // while id holds the ID just tried. Example: if boost_value_x and multiplier_big are both
    // missing, boost_value_x is checked first, so only it is reported.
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

      id = R.id.boost_value_bg_big;
      ImageView boostValueBgBig = ViewBindings.findChildViewById(rootView, id);
      if (boostValueBgBig == null) {
        break missingId;
      }

      id = R.id.boost_value_big;
      TextView boostValueBig = ViewBindings.findChildViewById(rootView, id);
      if (boostValueBig == null) {
        break missingId;
      }

      id = R.id.boost_value_shadow;
      TextView boostValueShadow = ViewBindings.findChildViewById(rootView, id);
      if (boostValueShadow == null) {
        break missingId;
      }

      id = R.id.boost_value_shadow_big;
      TextView boostValueShadowBig = ViewBindings.findChildViewById(rootView, id);
      if (boostValueShadowBig == null) {
        break missingId;
      }

      id = R.id.boost_value_x;
      TextView boostValueX = ViewBindings.findChildViewById(rootView, id);
      if (boostValueX == null) {
        break missingId;
      }

      id = R.id.boost_value_x_big;
      TextView boostValueXBig = ViewBindings.findChildViewById(rootView, id);
      if (boostValueXBig == null) {
        break missingId;
      }

      id = R.id.boost_value_x_shadow;
      TextView boostValueXShadow = ViewBindings.findChildViewById(rootView, id);
      if (boostValueXShadow == null) {
        break missingId;
      }

      id = R.id.boost_value_x_shadow_big;
      TextView boostValueXShadowBig = ViewBindings.findChildViewById(rootView, id);
      if (boostValueXShadowBig == null) {
        break missingId;
      }

      id = R.id.multiplier;
      LinearLayout multiplier = ViewBindings.findChildViewById(rootView, id);
      if (multiplier == null) {
        break missingId;
      }

      id = R.id.multiplier_big;
      LinearLayout multiplierBig = ViewBindings.findChildViewById(rootView, id);
      if (multiplierBig == null) {
        break missingId;
      }

      id = R.id.multiplier_shadow;
      LinearLayout multiplierShadow = ViewBindings.findChildViewById(rootView, id);
      if (multiplierShadow == null) {
        break missingId;
      }

      id = R.id.multiplier_shadow_big;
      LinearLayout multiplierShadowBig = ViewBindings.findChildViewById(rootView, id);
      if (multiplierShadowBig == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here even when every child was found.
      return new BoosterMultiplierShieldBinding((ConstraintLayout) rootView, boostValue, boostValueBg,
          boostValueBgBig, boostValueBig, boostValueShadow, boostValueShadowBig, boostValueX,
          boostValueXBig, boostValueXShadow, boostValueXShadowBig, multiplier, multiplierBig,
          multiplierShadow, multiplierShadowBig);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
