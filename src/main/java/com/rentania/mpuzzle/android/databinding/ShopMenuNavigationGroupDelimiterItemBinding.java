/*
 * Binds shop_menu_navigation_group_delimiter_item, exposing only its FrameLayout root. inflate
 * builds the view with the given parent's layout params, attaches it when asked, and passes it to
 * bind, which rejects null and casts the root without looking up any child view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class ShopMenuNavigationGroupDelimiterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShopMenuNavigationGroupDelimiterItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopMenuNavigationGroupDelimiterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopMenuNavigationGroupDelimiterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the optional addView below is the only way the view
    // gets attached.
    View root = inflater.inflate(R.layout.shop_menu_navigation_group_delimiter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopMenuNavigationGroupDelimiterItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root has to be a FrameLayout or this cast throws.
    return new ShopMenuNavigationGroupDelimiterItemBinding((FrameLayout) rootView);
  }
}
