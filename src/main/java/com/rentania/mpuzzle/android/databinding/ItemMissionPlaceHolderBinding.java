/*
 * Wraps the item_mission_place_holder layout, whose root FrameLayout is the only view held. No
 * children are looked up, so bind accepts any FrameLayout.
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

import java.util.Objects;

public final class ItemMissionPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stores the root only; there are no child views to check.
   */
  private ItemMissionPlaceHolderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_mission_place_holder, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionPlaceHolderBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", before the cast.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a FrameLayout throws ClassCastException.
    return new ItemMissionPlaceHolderBinding((FrameLayout) rootView);
  }
}
