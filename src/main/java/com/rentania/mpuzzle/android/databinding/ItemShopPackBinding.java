/*
 * Holds typed references to the views of the item_shop_pack layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout without attaching it, add it to the
 * parent afterwards only when asked, and then hand the root to bind. bind looks up each required
 * child by id in a fixed order. It either builds the binding from all of them or throws a
 * NullPointerException naming the first id it could not find. The root also fills the container
 * field, so getRoot and container return the same view.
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

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class ItemShopPackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickableImageView box;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so this is
   * never a separate view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ClickableImageView descriptionTag;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final FrameLayout downloadProgressContainer;

  @NonNull
  public final ClickableImageView newRibbon;

  @NonNull
  public final ClickableImageView packIcon;

  @NonNull
  public final TextView packName;

  @NonNull
  public final TextView packPrice;

  @NonNull
  public final TextView packTag;

  @NonNull
  public final ClickableImageView playIcon;

  @NonNull
  public final ClickableImageView saleTag;

  @NonNull
  public final TextView saleText;

  @NonNull
  public final FrameLayout saleTimerContainer;

  private ItemShopPackBinding(@NonNull RelativeLayout rootView, @NonNull ClickableImageView box,
      @NonNull RelativeLayout container, @NonNull ClickableImageView descriptionTag,
      @NonNull ImageView downloadProgress, @NonNull FrameLayout downloadProgressContainer,
      @NonNull ClickableImageView newRibbon, @NonNull ClickableImageView packIcon,
      @NonNull TextView packName, @NonNull TextView packPrice, @NonNull TextView packTag,
      @NonNull ClickableImageView playIcon, @NonNull ClickableImageView saleTag,
      @NonNull TextView saleText, @NonNull FrameLayout saleTimerContainer) {
    this.rootView = rootView;
    this.box = box;
    this.container = container;
    this.descriptionTag = descriptionTag;
    this.downloadProgress = downloadProgress;
    this.downloadProgressContainer = downloadProgressContainer;
    this.newRibbon = newRibbon;
    this.packIcon = packIcon;
    this.packName = packName;
    this.packPrice = packPrice;
    this.packTag = packTag;
    this.playIcon = playIcon;
    this.saleTag = saleTag;
    this.saleText = saleText;
    this.saleTimerContainer = saleTimerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopPackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a parent,
    // and the false flag keeps the overload below from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so it returns
    // the layout root rather than the parent. The parent is still passed so the root's layout
    // params are resolved against it.
    View root = inflater.inflate(R.layout.item_shop_pack, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_shop_pack root itself: it is cast to RelativeLayout below, so a view
   * of another type throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static ItemShopPackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so if both box and description_tag were
      // absent the exception would name box only.
      id = R.id.box;
      ClickableImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      // No lookup is made here; the root doubles as the container, so this step cannot fail.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.description_tag;
      ClickableImageView descriptionTag = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTag == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // The result type is inferred from the variable, so a view with this id that is not an
      // ImageView throws ClassCastException at this assignment.
      ImageView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_container;
      FrameLayout downloadProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressContainer == null) {
        break missingId;
      }

      id = R.id.new_ribbon;
      ClickableImageView newRibbon = ViewBindings.findChildViewById(rootView, id);
      if (newRibbon == null) {
        break missingId;
      }

      id = R.id.pack_icon;
      ClickableImageView packIcon = ViewBindings.findChildViewById(rootView, id);
      if (packIcon == null) {
        break missingId;
      }

      id = R.id.pack_name;
      TextView packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.pack_price;
      TextView packPrice = ViewBindings.findChildViewById(rootView, id);
      if (packPrice == null) {
        break missingId;
      }

      id = R.id.pack_tag;
      TextView packTag = ViewBindings.findChildViewById(rootView, id);
      if (packTag == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ClickableImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.sale_tag;
      ClickableImageView saleTag = ViewBindings.findChildViewById(rootView, id);
      if (saleTag == null) {
        break missingId;
      }

      id = R.id.sale_text;
      TextView saleText = ViewBindings.findChildViewById(rootView, id);
      if (saleText == null) {
        break missingId;
      }

      id = R.id.sale_timer_container;
      FrameLayout saleTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (saleTimerContainer == null) {
        break missingId;
      }

      // All fourteen views are known non-null at this point, matching the NonNull fields they
      // fill.
      return new ItemShopPackBinding((RelativeLayout) rootView, box, container, descriptionTag,
          downloadProgress, downloadProgressContainer, newRibbon, packIcon, packName, packPrice,
          packTag, playIcon, saleTag, saleText, saleTimerContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException itself if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
