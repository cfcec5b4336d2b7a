/*
 * Binds the navigation_tab_shop layout, a LinearLayout root with a sale ribbon text and the tab
 * name text. inflate builds the tree from that layout, optionally attaches it, and passes the root
 * to bind. bind requires both children and throws with the resource name of the first one missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class NavigationTabShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopSaleRibbon;

  @NonNull
  public final TextView tabName;

  private NavigationTabShopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shopSaleRibbon, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.shopSaleRibbon = shopSaleRibbon;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.navigation_tab_shop, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabShopBinding bind(@NonNull View rootView) {
    int id;
    // shop_sale_ribbon is checked before tab_name. If both are absent, only shop_sale_ribbon
    // appears in the message.
    missingId: {
      id = R.id.shop_sale_ribbon;
      TextView shopSaleRibbon = ViewBindings.findChildViewById(rootView, id);
      if (shopSaleRibbon == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new NavigationTabShopBinding((LinearLayout) rootView, shopSaleRibbon, tabName);
    }
    // Resolves id, which still holds the failed lookup, to its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
