/*
 * Gives typed access to the fragment_shop_menu layout, a ConstraintLayout root holding a header,
 * its divider, the menu_back image and a scrolling navigation list. inflate creates the view tree
 * and passes the root to bind. bind looks up all five children and keeps them in final fields, so
 * a binding either holds every view or is never created.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class FragmentShopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView menuBack;

  @NonNull
  public final LinearLayout navigationList;

  @NonNull
  public final ScrollView navigationScroll;

  private FragmentShopMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout header,
      @NonNull View headerDivider, @NonNull ImageView menuBack,
      @NonNull LinearLayout navigationList, @NonNull ScrollView navigationScroll) {
    this.rootView = rootView;
    this.header = header;
    this.headerDivider = headerDivider;
    this.menuBack = menuBack;
    this.navigationList = navigationList;
    this.navigationScroll = navigationScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and the first missing view breaks out of the
    // block, leaving that id for the message. If both menu_back and navigation_list were absent,
    // the message would name menu_back because it is checked first.
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.menu_back;
      ImageView menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.navigation_list;
      LinearLayout navigationList = ViewBindings.findChildViewById(rootView, id);
      if (navigationList == null) {
        break missingId;
      }

      id = R.id.navigation_scroll;
      ScrollView navigationScroll = ViewBindings.findChildViewById(rootView, id);
      if (navigationScroll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class throws
      // ClassCastException even when every child was found.
      return new FragmentShopMenuBinding((ConstraintLayout) rootView, header, headerDivider,
          menuBack, navigationList, navigationScroll);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentShopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done by addView below when
    // asked, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_shop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
