/*
 * Binds one ad item of the package selector dialog: a RelativeLayout root with a close image, an
 * inner content layout, a product button, an image, a background, and name and title texts.
 * inflate creates the layout, attaches it only on request, and hands its root to bind. bind fills
 * the seven fields in the order they are declared and wraps them with the root, so callers reach
 * each view without searching for it themselves.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class PackageSelectorDialogItemAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final Button getProduct;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private PackageSelectorDialogItemAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull RelativeLayout content, @NonNull Button getProduct,
      @NonNull ImageView image, @NonNull ImageView itemBg, @NonNull TextView name,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.getProduct = getProduct;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorDialogItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorDialogItemAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand below, and only
    // when a non-null parent was given along with true.
    View root = inflater.inflate(R.layout.package_selector_dialog_item_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorDialogItemAdsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Unlike a binding whose root doubles as content, content here is a separate child
      // RelativeLayout and must exist below the root. Its ID comes from another package's R class
      // and is matched by int value.
      id = com.appsflyer.R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.get_product;
      Button getProduct = ViewBindings.findChildViewById(rootView, id);
      if (getProduct == null) {
        break missingId;
      }

      // image also uses the other package's ID, so the layout's image view must carry that exact
      // ID.
      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // title likewise comes from yet another package's R class.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after every lookup has passed, so a root that is not a RelativeLayout fails
      // with ClassCastException, not a missing-view message.
      return new PackageSelectorDialogItemAdsBinding((RelativeLayout) rootView, close, content,
          getProduct, image, itemBg, name, title);
    }
    // For example, with close and content found but get_product absent, id is R.id.get_product and
    // the remaining four views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
