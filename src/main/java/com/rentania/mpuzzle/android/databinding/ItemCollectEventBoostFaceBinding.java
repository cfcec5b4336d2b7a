/*
 * Holds typed references to the root ConstraintLayout and eight children of one item layout. The
 * children are plain images and texts, a button, a background View, and two project view classes:
 * a shimmer frame and a shield view. The inflate overloads produce a view tree and hand it to
 * bind. bind resolves each child by id in a fixed order and builds the holder only when all eight
 * resolve; otherwise it throws with the first missing id. The holder keeps no other state.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostShieldView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class ItemCollectEventBoostFaceBinding implements ViewBinding {
  /**
   * Same object passed to bind; getRoot returns it without copying.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup. The other
   * fields require their exact declared type.
   */
  @NonNull
  public final View freeItemBg;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemDescriptionTitle;

  @NonNull
  public final ImageView lockedIcon;

  @NonNull
  public final Button purchaseButton;

  /**
   * If a view with this id exists but is not a MovingBitmapShimmerFrame, the assignment in bind
   * throws ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final MovingBitmapShimmerFrame purchaseButtonShimmer;

  @NonNull
  public final BoostShieldView shield;

  /**
   * Private; reached only from bind after all eight lookups succeed, so no field is ever null.
   */
  private ItemCollectEventBoostFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinIcon, @NonNull View freeItemBg, @NonNull TextView itemDescription,
      @NonNull TextView itemDescriptionTitle, @NonNull ImageView lockedIcon,
      @NonNull Button purchaseButton, @NonNull MovingBitmapShimmerFrame purchaseButtonShimmer,
      @NonNull BoostShieldView shield) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.freeItemBg = freeItemBg;
    this.itemDescription = itemDescription;
    this.itemDescriptionTitle = itemDescriptionTitle;
    this.lockedIcon = lockedIcon;
    this.purchaseButton = purchaseButton;
    this.purchaseButtonShimmer = purchaseButtonShimmer;
    this.shield = shield;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated detached and without parent-derived layout params.
   */
  @NonNull
  public static ItemCollectEventBoostFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectEventBoostFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so inflate returns the item root and not the parent. Adding
    // it afterwards keeps bind pointed at the right tree. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_collect_event_boost_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectEventBoostFaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, with both
    // coin_icon and shield absent, the message names coin_icon.
    missingId: {
      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.free_item_bg;
      View freeItemBg = ViewBindings.findChildViewById(rootView, id);
      if (freeItemBg == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_description_title;
      TextView itemDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.locked_icon;
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.purchase_button_shimmer;
      MovingBitmapShimmerFrame purchaseButtonShimmer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonShimmer == null) {
        break missingId;
      }

      id = R.id.shield;
      BoostShieldView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      // The root itself is cast without an id check; a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemCollectEventBoostFaceBinding((ConstraintLayout) rootView, coinIcon, freeItemBg,
          itemDescription, itemDescriptionTitle, lockedIcon, purchaseButton, purchaseButtonShimmer,
          shield);
    }
    // Resolves the id recorded by the failing step to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
