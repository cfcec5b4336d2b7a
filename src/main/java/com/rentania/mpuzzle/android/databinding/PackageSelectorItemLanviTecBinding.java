/*
 * Binds the LanviTec package selector row, inflating the package_selector_item_cross_promo layout.
 * Its root is a RelativeLayout holding an image, a background, a name label, a timer text and a
 * timer ribbon. inflate creates the layout and forwards its root to bind, which requires all five
 * children. If one is missing, bind throws a NullPointerException naming the first absent child.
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

public final class PackageSelectorItemLanviTecBinding implements ViewBinding {
  /**
   * Row root, exposed through getRoot and cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  /**
   * Text view for a timer; it is a plain TextView, so callers set its text themselves.
   */
  @NonNull
  public final TextView timer;

  @NonNull
  public final ClickableImageView timerRibbon;

  private PackageSelectorItemLanviTecBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickableImageView image, @NonNull ClickableImageView itemBg, @NonNull TextView name,
      @NonNull TextView timer, @NonNull ClickableImageView timerRibbon) {
    this.rootView = rootView;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.timer = timer;
    this.timerRibbon = timerRibbon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemLanviTecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemLanviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Note that the layout inflated is package_selector_item_cross_promo; bind expects the ids
    // found in that layout. attach is false so the returned view is the layout root.
    View root = inflater.inflate(
        com.rentania.mpuzzle.cn.R.layout.package_selector_item_cross_promo, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemLanviTecBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run image, item_bg, name, timer, timer_ribbon. id holds the current one, so a
    // break reports the earliest gap, for example timer when both timer and timer_ribbon are
    // absent.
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

      id = com.rentania.mpuzzle.cn.R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.timer_ribbon;
      ClickableImageView timerRibbon = ViewBindings.findChildViewById(rootView, id);
      if (timerRibbon == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all five children are found.
      return new PackageSelectorItemLanviTecBinding((RelativeLayout) rootView, image, itemBg,
          name, timer, timerRibbon);
    }
    // Turns the missing child's id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
