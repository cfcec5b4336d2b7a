/*
 * Binds the subscription_month_sale layout, a RelativeLayout with four text views, an image and a
 * linear layout, so the month pricing texts can be set through fields. It is built either through
 * inflate or by passing an existing view to bind, which SubscribeButtonsBinding does for its
 * month_discount child. bind checks the six children in a fixed order and constructs an instance
 * only once all exist.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class SubscriptionMonthSaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView monthDiscountDescription;

  @NonNull
  public final TextView monthNewPrice;

  @NonNull
  public final TextView monthOldPrice;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final ImageView subscribeImage;

  @NonNull
  public final LinearLayout topLine;

  /**
   * Private; instances come only from bind, which passes views that are already checked.
   */
  private SubscriptionMonthSaleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView monthDiscountDescription, @NonNull TextView monthNewPrice,
      @NonNull TextView monthOldPrice, @NonNull TextView monthly,
      @NonNull ImageView subscribeImage, @NonNull LinearLayout topLine) {
    this.rootView = rootView;
    this.monthDiscountDescription = monthDiscountDescription;
    this.monthNewPrice = monthNewPrice;
    this.monthOldPrice = monthOldPrice;
    this.monthly = monthly;
    this.subscribeImage = subscribeImage;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params apply and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static SubscriptionMonthSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it.
   */
  @NonNull
  public static SubscriptionMonthSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_month_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When reached from SubscribeButtonsBinding the root is the month_discount view, so that view
   * must be a RelativeLayout and its subtree must hold all six ids.
   */
  @NonNull
  public static SubscriptionMonthSaleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.month_discount_description;
      TextView monthDiscountDescription = ViewBindings.findChildViewById(rootView, id);
      if (monthDiscountDescription == null) {
        break missingId;
      }

      id = R.id.month_new_price;
      TextView monthNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthNewPrice == null) {
        break missingId;
      }

      id = R.id.month_old_price;
      TextView monthOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthOldPrice == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.subscribe_image;
      ImageView subscribeImage = ViewBindings.findChildViewById(rootView, id);
      if (subscribeImage == null) {
        break missingId;
      }

      // Last lookup, so a break here means the five earlier views all exist.
      id = R.id.top_line;
      LinearLayout topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a missing child is reported ahead
      // of a wrong root type.
      return new SubscriptionMonthSaleBinding((RelativeLayout) rootView, monthDiscountDescription,
          monthNewPrice, monthOldPrice, monthly, subscribeImage, topLine);
    }
    // For example, a root lacking only month_old_price stops after three lookups and ends the
    // message with id/month_old_price; nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
