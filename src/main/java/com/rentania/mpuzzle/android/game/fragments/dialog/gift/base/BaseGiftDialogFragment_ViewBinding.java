/*
 * Butter Knife binding that fills BaseGiftDialogFragment's view fields from an inflated view tree
 * and later clears them. The constructor looks up each id in source and casts the view to the
 * field's type; findRequiredViewAsType fails when a view is missing or of the wrong type, so the
 * layout must contain all eight ids. unbind is meant to follow the constructor exactly once: it
 * nulls the same eight fields so the fragment no longer holds its views.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.evrito.mopub.R;

import butterknife.internal.Utils;

public class BaseGiftDialogFragment_ViewBinding implements Unbinder {
  private BaseGiftDialogFragment target;

  @UiThread
  public BaseGiftDialogFragment_ViewBinding(BaseGiftDialogFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // root and container resolve through the imported R class, while the gift views use the fully
    // qualified R, so the layout must carry ids from both.
    target.giftRoot = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.gift_root, "field 'giftRoot'", ViewGroup.class);
    target.giftBgShineImg = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.gift_bg_shine_img, "field 'giftBgShineImg'", ImageView.class);
    target.giftCardLayout = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.gift_card_layout, "field 'giftCardLayout'", ViewGroup.class);
    target.giftCardBackImg = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.gift_card_back_img, "field 'giftCardBackImg'", ImageView.class);
    target.giftCardFrontLayout = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.gift_card_front_layout, "field 'giftCardFrontLayout'", ViewGroup.class);
    target.giftShineImg = Utils.findRequiredViewAsType(source, com.rentania.mpuzzle.cn.R.id.gift_shine_img, "field 'giftShineImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGiftDialogFragment target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.container = null;
    target.giftRoot = null;
    target.giftBgShineImg = null;
    target.giftCardLayout = null;
    target.giftCardBackImg = null;
    target.giftCardFrontLayout = null;
    target.giftShineImg = null;
  }
}
