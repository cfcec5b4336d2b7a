/*
 * Binds market_item_toppack: a RelativeLayout root with ten children. They are image views for the
 * coin, icons and download indicator, text views for count, label and price, and two containers.
 * inflate builds the tree, and bind resolves each child by id in a fixed order before building the
 * binding, so a built binding never holds a null field. If a child is missing, bind stops at the
 * first gap and throws with that view's resource name; later ids are not searched.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class MarketItemToppackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final FrameLayout downloadProgressContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RelativeLayout toppackInfoContainer;

  private MarketItemToppackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coin,
      @NonNull TextView count, @NonNull ImageView downloadProgress,
      @NonNull FrameLayout downloadProgressContainer, @NonNull ImageView iconImage,
      @NonNull ImageView image, @NonNull TextView label, @NonNull TextView price,
      @NonNull ImageView topImage, @NonNull RelativeLayout toppackInfoContainer) {
    this.rootView = rootView;
    this.coin = coin;
    this.count = count;
    this.downloadProgress = downloadProgress;
    this.downloadProgressContainer = downloadProgressContainer;
    this.iconImage = iconImage;
    this.image = image;
    this.label = label;
    this.price = price;
    this.topImage = topImage;
    this.toppackInfoContainer = toppackInfoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemToppackBinding bind(@NonNull View rootView) {
    // On a missing child the block is left and the missing id is reported.
    int id;
    // Ten lookups run in field order, and id is reassigned before each one, so after a break it
    // holds the id that failed. For example, if price is missing, coin through label have been
    // found, id equals R.id.price, and top_image and toppack_info_container are never searched.
    missingId: {
      id = R.id.coin;
      // findChildViewById searches the views below the root, not the root itself. Its generic
      // result is cast to the declared type on assignment, so a view with the right id but the
      // wrong type fails here with ClassCastException.
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ImageView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_container;
      FrameLayout downloadProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressContainer == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.toppack_info_container;
      RelativeLayout toppackInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (toppackInfoContainer == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeed. The root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new MarketItemToppackBinding((RelativeLayout) rootView, coin, count, downloadProgress,
          downloadProgressContainer, iconImage, image, label, price, topImage, toppackInfoContainer);
    }
    // The message uses the resource name rather than the raw integer, so it reads as the id
    // declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MarketItemToppackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemToppackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is used only to build layout params for the root. Passing false keeps
    // the inflater from attaching the view, so the returned view is the root itself.
    View root = inflater.inflate(R.layout.market_item_toppack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
