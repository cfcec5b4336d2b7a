/*
 * Wraps one inflated item layout as a typed holder for its root ConstraintLayout and seven child
 * views: three images and four text views. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It then either builds the holder or throws, naming the first id it
 * could not find. The field references are final, so a binding stays tied to the one view tree it
 * was created from.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class ItemCollectEventBoostBackUnlockedBinding implements ViewBinding {
  /**
   * The same View object that bind received, cast to ConstraintLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind throws before
   * reaching the constructor if any lookup comes back null.
   */
  @NonNull
  public final TextView boostUnlockedValue;

  @NonNull
  public final TextView boostUnlockedValueShadow;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView unlockedLargePoint;

  @NonNull
  public final TextView unlockedMultiplier;

  @NonNull
  public final TextView unlockedMultiplierShadow;

  @NonNull
  public final ImageView unlockedSmallPoint;

  /**
   * Private, so instances come only from bind, and every argument is a view found under the same
   * root.
   */
  private ItemCollectEventBoostBackUnlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boostUnlockedValue, @NonNull TextView boostUnlockedValueShadow,
      @NonNull ImageView gradient, @NonNull ImageView unlockedLargePoint,
      @NonNull TextView unlockedMultiplier, @NonNull TextView unlockedMultiplierShadow,
      @NonNull ImageView unlockedSmallPoint) {
    this.rootView = rootView;
    this.boostUnlockedValue = boostUnlockedValue;
    this.boostUnlockedValueShadow = boostUnlockedValueShadow;
    this.gradient = gradient;
    this.unlockedLargePoint = unlockedLargePoint;
    this.unlockedMultiplier = unlockedMultiplier;
    this.unlockedMultiplierShadow = unlockedMultiplierShadow;
    this.unlockedSmallPoint = unlockedSmallPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is returned
   * detached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemCollectEventBoostBackUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectEventBoostBackUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand. The parent, when
    // given, still supplies layout params, and bind receives the inflated root rather than the
    // parent. If attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_collect_event_boost_back_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectEventBoostBackUnlockedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the failing id;
    // reaching the return means all seven views were found.
    missingId: {
      id = R.id.boost_unlocked_value;
      TextView boostUnlockedValue = ViewBindings.findChildViewById(rootView, id);
      if (boostUnlockedValue == null) {
        break missingId;
      }

      id = R.id.boost_unlocked_value_shadow;
      TextView boostUnlockedValueShadow = ViewBindings.findChildViewById(rootView, id);
      if (boostUnlockedValueShadow == null) {
        break missingId;
      }

      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.unlocked_large_point;
      ImageView unlockedLargePoint = ViewBindings.findChildViewById(rootView, id);
      if (unlockedLargePoint == null) {
        break missingId;
      }

      id = R.id.unlocked_multiplier;
      TextView unlockedMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (unlockedMultiplier == null) {
        break missingId;
      }

      id = R.id.unlocked_multiplier_shadow;
      TextView unlockedMultiplierShadow = ViewBindings.findChildViewById(rootView, id);
      if (unlockedMultiplierShadow == null) {
        break missingId;
      }

      id = R.id.unlocked_small_point;
      ImageView unlockedSmallPoint = ViewBindings.findChildViewById(rootView, id);
      if (unlockedSmallPoint == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout, before
      // any field is set.
      return new ItemCollectEventBoostBackUnlockedBinding((ConstraintLayout) rootView,
          boostUnlockedValue, boostUnlockedValueShadow, gradient, unlockedLargePoint,
          unlockedMultiplier, unlockedMultiplierShadow, unlockedSmallPoint);
    }
    // getResourceName turns the numeric id into its full name, so a missing gradient view gives a
    // message ending in ":id/gradient".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
