/*
 * Binds the package selector's ad category item. Its ConstraintLayout root holds a clickable
 * rounded category image, a clickable background, a name text, and a top-left icon with its
 * shadow. inflate creates the layout and always binds the inflated root, attaching it to parent
 * only on request. bind finds the five children in declaration order and builds the binding only
 * when every one is present.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableRoundImageView;
import com.rentania.mpuzzle.cn.R;

public final class PackageSelectorItemAdCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A rounded clickable image, distinct from the plain clickable image used for itemBg.
   */
  @NonNull
  public final ClickableRoundImageView adsCategoryImage;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final TextView name;

  /**
   * The icon and its shadow are separate views, so each must be present for bind to succeed, and
   * they are exposed separately.
   */
  @NonNull
  public final ImageView topLeftIcon;

  @NonNull
  public final ImageView topLeftIconShadow;

  private PackageSelectorItemAdCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableRoundImageView adsCategoryImage, @NonNull ClickableImageView itemBg,
      @NonNull TextView name, @NonNull ImageView topLeftIcon, @NonNull ImageView topLeftIconShadow) {
    this.rootView = rootView;
    this.adsCategoryImage = adsCategoryImage;
    this.itemBg = itemBg;
    this.name = name;
    this.topLeftIcon = topLeftIcon;
    this.topLeftIconShadow = topLeftIconShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemAdCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemAdCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so bind receives the item root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.package_selector_item_ad_category, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemAdCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ads_category_image;
      ClickableRoundImageView adsCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (adsCategoryImage == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.top_left_icon;
      ImageView topLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (topLeftIcon == null) {
        break missingId;
      }

      // The shadow is checked last, so its ID only appears in an error once the first four views
      // have been found.
      id = R.id.top_left_icon_shadow;
      ImageView topLeftIconShadow = ViewBindings.findChildViewById(rootView, id);
      if (topLeftIconShadow == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view message.
      return new PackageSelectorItemAdCategoryBinding((ConstraintLayout) rootView, adsCategoryImage,
          itemBg, name, topLeftIcon, topLeftIconShadow);
    }
    // For example, if ads_category_image and item_bg exist but name does not, id is R.id.name and
    // neither top-left view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
