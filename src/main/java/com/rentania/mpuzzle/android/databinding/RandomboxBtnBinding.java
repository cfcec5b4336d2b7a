/*
 * Binds the randombox_btn layout: a LinearLayout root with a ClickableImageView, a
 * BitmapShimmerFrame and two TextViews, all found by id. inflate creates the layout without
 * attaching, optionally adds it to parent, and passes the root to bind. bind returns a binding
 * only when all four views are present; otherwise it throws a NullPointerException naming the
 * first missing id.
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

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.BitmapShimmerFrame;

public final class RandomboxBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickableImageView randomboxBtnBox;

  @NonNull
  public final BitmapShimmerFrame randomboxShimmer;

  @NonNull
  public final TextView randomboxTimer;

  @NonNull
  public final TextView tabName;

  private RandomboxBtnBinding(@NonNull LinearLayout rootView,
      @NonNull ClickableImageView randomboxBtnBox,
      @NonNull BitmapShimmerFrame randomboxShimmer, @NonNull TextView randomboxTimer,
      @NonNull TextView tabName) {
    this.rootView = rootView;
    this.randomboxBtnBox = randomboxBtnBox;
    this.randomboxShimmer = randomboxShimmer;
    this.randomboxTimer = randomboxTimer;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomboxBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomboxBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, supplies layout params only; adding happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.randombox_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run randombox_btn_box, randombox_shimmer, randombox_timer, tab_name; e.g. if only
   * randombox_timer is absent, the first two succeed, the break leaves id at randombox_timer and
   * tab_name is never searched.
   */
  @NonNull
  public static RandomboxBtnBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.randombox_btn_box;
      // findChildViewById returns the view as the declared type, so a view with this id of another
      // class fails with a ClassCastException at this assignment.
      ClickableImageView randomboxBtnBox = ViewBindings.findChildViewById(rootView, id);
      if (randomboxBtnBox == null) {
        break missingId;
      }

      id = R.id.randombox_shimmer;
      BitmapShimmerFrame randomboxShimmer = ViewBindings.findChildViewById(rootView, id);
      if (randomboxShimmer == null) {
        break missingId;
      }

      id = R.id.randombox_timer;
      TextView randomboxTimer = ViewBindings.findChildViewById(rootView, id);
      if (randomboxTimer == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrongly typed root surfaces as
      // ClassCastException here.
      return new RandomboxBtnBinding((LinearLayout) rootView, randomboxBtnBox, randomboxShimmer,
          randomboxTimer, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
