/*
 * Binds the item_shop_coming_soon layout: a ConstraintLayout root with a box image, the main
 * image, a lock ribbon, and name and price text views. bind checks box, image, lock_ribbon, name
 * and price in that order and throws a NullPointerException naming the first id not found.
 * container needs no lookup because it is the root. inflate creates the tree and delegates to
 * bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class ItemShopComingSoonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView box;

  /**
   * Always the same object as rootView, exposed as a named field alongside the children.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView lockRibbon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  private ItemShopComingSoonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView box, @NonNull ConstraintLayout container,
      @NonNull ClickableImageView image, @NonNull ClickableImageView lockRibbon,
      @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.box = box;
    this.container = container;
    this.image = image;
    this.lockRibbon = lockRibbon;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false so that it stays the returned view. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopComingSoonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box;
      ClickableImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // image is resolved through com.appsflyer.R, so the layout's image view must carry that
      // class's id value.
      id = com.appsflyer.R.id.image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock_ribbon;
      ClickableImageView lockRibbon = ViewBindings.findChildViewById(rootView, id);
      if (lockRibbon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // container and the first constructor argument are the same view, both cast from rootView.
      return new ItemShopComingSoonBinding((ConstraintLayout) rootView, box, container, image,
          lockRibbon, name, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
