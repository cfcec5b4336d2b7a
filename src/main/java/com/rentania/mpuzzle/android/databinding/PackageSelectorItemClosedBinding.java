/*
 * Wraps one inflated package selector row in typed, non-null fields, so callers reach its image,
 * background, name label, ribbon and VIP marker without repeated lookups. An instance comes from
 * inflate, which builds the layout and passes its root to bind, or from bind called directly on a
 * view already inflated from that layout. bind looks up every required child in a fixed order. It
 * fails with a NullPointerException naming the first child it cannot find. getRoot then returns
 * the RelativeLayout that bind was given.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class PackageSelectorItemClosedBinding implements ViewBinding {
  /**
   * Root of the row, reachable only through getRoot; bind fills it by casting the view it receives
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ClickableImageView ribbon;

  @NonNull
  public final ClickableImageView vipView;

  private PackageSelectorItemClosedBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView image, @NonNull ClickableImageView itemBg, @NonNull TextView name,
      @NonNull ClickableImageView ribbon, @NonNull ClickableImageView vipView) {
    this.rootView = rootView;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.ribbon = ribbon;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemClosedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root
    // rather than the parent, which is what bind needs. Passing parent still lets the root's
    // layout params be built from it.
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.package_selector_item_closed,
        parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemClosedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break leaves it on the first missing
    // child for the message below. The order is image, item_bg, name, ribbon, vip_view: if both
    // name and ribbon are absent, the message names name.
    missingId: {
      id = R.id.image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.item_bg;
      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.ribbon;
      ClickableImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.vip_view;
      ClickableImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // The cast to RelativeLayout only happens after all five children are found, so a wrongly
      // typed root with a missing child reports the missing child first.
      return new PackageSelectorItemClosedBinding((RelativeLayout) rootView, image, itemBg, name,
          ribbon, vipView);
    }
    // Reached only through a break; converts the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
