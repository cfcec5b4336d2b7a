/*
 * Binds the purchase dialog layout: a FrameLayout root with a required LinearLayout and
 * RelativeLayout and an optional section wrapped in a nested PurchaseOptionsBinding. The inflate
 * methods build the view tree and hand it to bind. bind looks up each child by ID and returns a
 * binding whose references are fixed at construction, or throws naming the first required ID it
 * could not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentDialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout purchaseLayout;

  /**
   * Null when the layout has no purchase_options view; callers must check before use.
   */
  @Nullable
  public final PurchaseOptionsBinding purchaseOptions;

  @NonNull
  public final RelativeLayout rootLayout;

  private FragmentDialogPurchaseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout purchaseLayout, @Nullable PurchaseOptionsBinding purchaseOptions,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.purchaseLayout = purchaseLayout;
    this.purchaseOptions = purchaseOptions;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout parameters from parent
    // yet returns the root itself, which is added by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPurchaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.purchase_layout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.purchase_options;
      View purchaseOptions = ViewBindings.findChildViewById(rootView, id);
      PurchaseOptionsBinding binding_purchaseOptions;
      // A missing purchase_options view does not break out of the block, unlike the two other
      // lookups; it only leaves the nested binding null.
      if (purchaseOptions != null) {
        binding_purchaseOptions = PurchaseOptionsBinding.bind(purchaseOptions);
      } else {
        binding_purchaseOptions = null;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new FragmentDialogPurchaseBinding((FrameLayout) rootView, purchaseLayout,
          binding_purchaseOptions, rootLayout);
    }
    // Reached only by a break, so id still names the failed lookup: with purchase_layout found and
    // root_layout absent, id is R.id.root_layout and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
