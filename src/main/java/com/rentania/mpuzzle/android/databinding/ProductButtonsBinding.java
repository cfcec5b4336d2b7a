/*
 * Binds the three purchase buttons of the product buttons layout. This binding does not create its
 * own root: inflate adds the layout's views straight into the given parent and then binds against
 * that parent. getRoot therefore returns the caller's container rather than a new view. bind finds
 * each button by id and throws naming the first one missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public final class ProductButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton coinsPurchase;

  @NonNull
  public final Button get;

  @NonNull
  public final Button moneyPurchase;

  private ProductButtonsBinding(@NonNull View rootView, @NonNull MaterialButton coinsPurchase,
      @NonNull Button get, @NonNull Button moneyPurchase) {
    this.rootView = rootView;
    this.coinsPurchase = coinsPurchase;
    this.get = get;
    this.moneyPurchase = moneyPurchase;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout is inflated directly into parent, and parent then serves as
    // the root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the new views become its children
    // and the returned view is not needed.
    inflater.inflate(R.layout.product_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coinsPurchase;
      MaterialButton coinsPurchase = ViewBindings.findChildViewById(rootView, id);
      if (coinsPurchase == null) {
        break missingId;
      }

      id = R.id.get;
      Button get = ViewBindings.findChildViewById(rootView, id);
      if (get == null) {
        break missingId;
      }

      id = R.id.moneyPurchase;
      Button moneyPurchase = ViewBindings.findChildViewById(rootView, id);
      if (moneyPurchase == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View type works as a root here.
      return new ProductButtonsBinding(rootView, coinsPurchase, get, moneyPurchase);
    }
    // Reached only through a break, with id naming the failed lookup; for example, if get is
    // missing the message names get's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
