/*
 * Binds the collection discount dialog layout to typed fields. The shop button, close image, top
 * frame, price text and ribbon are required, while three views are optional. The inflate overloads
 * create the tree and defer to bind, which looks up each child. Optional children are stored as
 * found, possibly null, while a missing required one aborts with its resource name. Callers must
 * null-check bottomFrame, centerFrame and guideline before using them.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCollectionDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns; this is null when the inflated
   * layout has no bottom_frame.
   */
  @Nullable
  public final ConstraintLayout bottomFrame;

  @NonNull
  public final Button btnShop;

  /**
   * Null when the layout lacks center_frame, with no error raised.
   */
  @Nullable
  public final ImageView centerFrame;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout discountTopFrame;

  /**
   * Null when no guideline view is found under the root.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final TextView priceFrame;

  @NonNull
  public final TextView ribbon;

  private DialogCollectionDiscountBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout bottomFrame, @NonNull Button btnShop,
      @Nullable ImageView centerFrame, @NonNull ImageView close,
      @NonNull LinearLayout discountTopFrame, @Nullable Guideline guideline,
      @NonNull TextView priceFrame, @NonNull TextView ribbon) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.btnShop = btnShop;
    this.centerFrame = centerFrame;
    this.close = close;
    this.discountTopFrame = discountTopFrame;
    this.guideline = guideline;
    this.priceFrame = priceFrame;
    this.ribbon = ribbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectionDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectionDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. A true attachToParent with
    // a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_collection_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionDiscountBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out to report its ID.
    int id;
    missingId: {
      // Optional lookups pass their ID directly and leave id untouched, so a later break still
      // reports the required ID being checked, never an optional one.
      ConstraintLayout bottomFrame = ViewBindings.findChildViewById(rootView, R.id.bottom_frame);

      id = R.id.btn_shop;
      Button btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      ImageView centerFrame = ViewBindings.findChildViewById(rootView, R.id.center_frame);

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.discount_top_frame;
      LinearLayout discountTopFrame = ViewBindings.findChildViewById(rootView, id);
      if (discountTopFrame == null) {
        break missingId;
      }

      Guideline guideline = ViewBindings.findChildViewById(rootView, com.evrito.mopub.R.id.guideline);

      id = R.id.price_frame;
      TextView priceFrame = ViewBindings.findChildViewById(rootView, id);
      if (priceFrame == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and optional
      // nulls pass through unchanged.
      return new DialogCollectionDiscountBinding((ConstraintLayout) rootView, bottomFrame, btnShop,
          centerFrame, close, discountTopFrame, guideline, priceFrame, ribbon);
    }
    // Reached only through a break, when id holds one of the five required IDs: btn_shop, close,
    // discount_top_frame, price_frame or ribbon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
