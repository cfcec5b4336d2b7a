/*
 * Wraps the market_item_empty_cell layout, which has no bound children, so the binding holds only
 * its root. inflate creates the tree without attaching it, adds it to the parent if asked, then
 * hands it to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class MarketItemEmptyCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MarketItemEmptyCellBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemEmptyCellBinding bind(@NonNull View rootView) {
    // No child lookup happens, so this null check is the only validation, and any View type is
    // accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MarketItemEmptyCellBinding(rootView);
  }

  @NonNull
  public static MarketItemEmptyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemEmptyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_item_empty_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
