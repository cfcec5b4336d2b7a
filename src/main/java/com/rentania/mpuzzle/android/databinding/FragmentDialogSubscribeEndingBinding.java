/*
 * Exposes the six views of the subscription-ending dialog layout as final fields: two buttons,
 * three text views and an image. Callers obtain it from inflate, which inflates the layout and
 * binds its root, or from bind on an existing tree. Every view is required, and bind either
 * returns a complete instance or throws naming the first missing ID.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogSubscribeEndingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind itself, not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueSubscribe;

  @NonNull
  public final ImageView crownVip;

  @NonNull
  public final TextView ending;

  @NonNull
  public final Button purchaseProduct;

  @NonNull
  public final TextView subscribeBuyProduct;

  @NonNull
  public final TextView subscribeRenew;

  /**
   * Only stores references; the null checks and the root cast happen in bind before this is
   * called.
   */
  private FragmentDialogSubscribeEndingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueSubscribe, @NonNull ImageView crownVip, @NonNull TextView ending,
      @NonNull Button purchaseProduct, @NonNull TextView subscribeBuyProduct,
      @NonNull TextView subscribeRenew) {
    this.rootView = rootView;
    this.continueSubscribe = continueSubscribe;
    this.crownVip = crownVip;
    this.ending = ending;
    this.purchaseProduct = purchaseProduct;
    this.subscribeBuyProduct = subscribeBuyProduct;
    this.subscribeRenew = subscribeRenew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSubscribeEndingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSubscribeEndingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind's ID checks assume this layout, so passing the root of a different layout to bind would
    // fail on the first ID it lacks.
    View root = inflater.inflate(R.layout.fragment_dialog_subscribe_ending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSubscribeEndingBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.continue_subscribe;
      Button continueSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (continueSubscribe == null) {
        break missingId;
      }

      // Example: if crown_vip is missing, continue_subscribe is found, id becomes R.id.crown_vip,
      // the break skips the remaining four lookups and the message names crown_vip.
      id = R.id.crown_vip;
      ImageView crownVip = ViewBindings.findChildViewById(rootView, id);
      if (crownVip == null) {
        break missingId;
      }

      id = R.id.ending;
      TextView ending = ViewBindings.findChildViewById(rootView, id);
      if (ending == null) {
        break missingId;
      }

      id = R.id.purchase_product;
      Button purchaseProduct = ViewBindings.findChildViewById(rootView, id);
      if (purchaseProduct == null) {
        break missingId;
      }

      id = R.id.subscribe_buy_product;
      TextView subscribeBuyProduct = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBuyProduct == null) {
        break missingId;
      }

      id = R.id.subscribe_renew;
      TextView subscribeRenew = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRenew == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentDialogSubscribeEndingBinding((ConstraintLayout) rootView, continueSubscribe,
          crownVip, ending, purchaseProduct, subscribeBuyProduct, subscribeRenew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
