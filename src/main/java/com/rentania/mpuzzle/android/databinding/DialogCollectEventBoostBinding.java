/*
 * Binds the collect-event boost dialog layout, whether it is freshly inflated or already exists.
 * Both inflate methods delegate to bind. Only close and ribbonAnchor are required; the three title
 * ribbon views are looked up without a check, so their fields may be null. A missing required view
 * ends bind with a NullPointerException naming its id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class DialogCollectEventBoostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Space ribbonAnchor;

  @Nullable
  public final MovingBitmapShimmerFrame titleRibbon;

  @Nullable
  public final MovingBitmapShimmerFrame titleRibbon1;

  @Nullable
  public final TextView titleRibbonText;

  private DialogCollectEventBoostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull Space ribbonAnchor,
      @Nullable MovingBitmapShimmerFrame titleRibbon,
      @Nullable MovingBitmapShimmerFrame titleRibbon1, @Nullable TextView titleRibbonText) {
    this.rootView = rootView;
    this.close = close;
    this.ribbonAnchor = ribbonAnchor;
    this.titleRibbon = titleRibbon;
    this.titleRibbon1 = titleRibbon1;
    this.titleRibbonText = titleRibbonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectEventBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectEventBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false keeps the returned view the layout root, and
    // addView below performs the attach when asked; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_collect_event_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectEventBoostBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block covers only the two required lookups; the optional ones below it can never
    // break out, so they cannot cause the exception.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ribbon_anchor;
      Space ribbonAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ribbonAnchor == null) {
        break missingId;
      }

      // The ribbon views are optional, so a missing one is not an error
      id = R.id.title_ribbon;
      MovingBitmapShimmerFrame titleRibbon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title_ribbon;
      MovingBitmapShimmerFrame titleRibbon1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title_ribbon_text;
      TextView titleRibbonText = ViewBindings.findChildViewById(rootView, id);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCollectEventBoostBinding((ConstraintLayout) rootView, close, ribbonAnchor,
          titleRibbon, titleRibbon1, titleRibbonText);
    }
    // Reached only when close or ribbon_anchor is missing, and id then names whichever of the two
    // failed, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
