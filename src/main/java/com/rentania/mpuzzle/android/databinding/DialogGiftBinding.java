/*
 * Binds the dialog_gift layout's views to typed fields so callers reach them without id lookups.
 * inflate creates the view tree and passes its root to bind. bind walks fifteen child ids in a
 * fixed order and wraps the loading layout in LoadingLayoutForDialogBinding. It builds the
 * instance only once every view is found. Any absent view aborts the whole bind with a
 * NullPointerException naming that id, so a binding either holds all its views or is never
 * created. The root ConstraintLayout appears twice, as getRoot() and as giftRoot.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;
import com.rentania.mpuzzle.cn.R;

public final class DialogGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftBgShineImg;

  @NonNull
  public final ImageView giftCardBackImg;

  @NonNull
  public final ImageView giftCardFrontImg;

  @NonNull
  public final ConstraintLayout giftCardFrontLayout;

  @NonNull
  public final FrameLayout giftCardLayout;

  @NonNull
  public final TextView giftDescriptionTxt;

  /**
   * Holds the nested binding built from the loading layout, not the view itself; that layout's own
   * views are reached through this object.
   */
  @NonNull
  public final LoadingLayoutForDialogBinding giftLoadingLayout;

  @NonNull
  public final ImageView giftPackIconImg;

  @NonNull
  public final TextView giftPuzzlesAmountTxt;

  /**
   * Same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout giftRoot;

  @NonNull
  public final ImageView giftShineImg;

  @NonNull
  public final TextView giftTitleTxt;

  @NonNull
  public final LiteAntialiasingImageView packBoxImg;

  @NonNull
  public final ConstraintLayout packBoxLayout;

  @NonNull
  public final Button playBtn;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View titleAnchor;

  private DialogGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftBgShineImg,
      @NonNull ImageView giftCardBackImg, @NonNull ImageView giftCardFrontImg,
      @NonNull ConstraintLayout giftCardFrontLayout, @NonNull FrameLayout giftCardLayout,
      @NonNull TextView giftDescriptionTxt, @NonNull LoadingLayoutForDialogBinding giftLoadingLayout,
      @NonNull ImageView giftPackIconImg, @NonNull TextView giftPuzzlesAmountTxt,
      @NonNull ConstraintLayout giftRoot, @NonNull ImageView giftShineImg,
      @NonNull TextView giftTitleTxt, @NonNull LiteAntialiasingImageView packBoxImg,
      @NonNull ConstraintLayout packBoxLayout, @NonNull Button playBtn, @NonNull View titleAnchor) {
    this.rootView = rootView;
    this.giftBgShineImg = giftBgShineImg;
    this.giftCardBackImg = giftCardBackImg;
    this.giftCardFrontImg = giftCardFrontImg;
    this.giftCardFrontLayout = giftCardFrontLayout;
    this.giftCardLayout = giftCardLayout;
    this.giftDescriptionTxt = giftDescriptionTxt;
    this.giftLoadingLayout = giftLoadingLayout;
    this.giftPackIconImg = giftPackIconImg;
    this.giftPuzzlesAmountTxt = giftPuzzlesAmountTxt;
    this.giftRoot = giftRoot;
    this.giftShineImg = giftShineImg;
    this.giftTitleTxt = giftTitleTxt;
    this.packBoxImg = packBoxImg;
    this.packBoxLayout = packBoxLayout;
    this.playBtn = playBtn;
    this.titleAnchor = titleAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are dropped because no container can
    // turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; the parent only supplies layout params, and the
    // explicit addView below attaches the root.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gift_bg_shine_img;
      ImageView giftBgShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftBgShineImg == null) {
        break missingId;
      }

      id = R.id.gift_card_back_img;
      ImageView giftCardBackImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCardBackImg == null) {
        break missingId;
      }

      id = R.id.gift_card_front_img;
      ImageView giftCardFrontImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCardFrontImg == null) {
        break missingId;
      }

      id = R.id.gift_card_front_layout;
      ConstraintLayout giftCardFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardFrontLayout == null) {
        break missingId;
      }

      id = R.id.gift_card_layout;
      FrameLayout giftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLayout == null) {
        break missingId;
      }

      id = R.id.gift_description_txt;
      TextView giftDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.gift_loading_layout;
      View giftLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLoadingLayout == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, so anything it raises surfaces before
      // gift_pack_icon_img and the later ids are checked.
      LoadingLayoutForDialogBinding binding_giftLoadingLayout = LoadingLayoutForDialogBinding.bind(giftLoadingLayout);

      id = R.id.gift_pack_icon_img;
      ImageView giftPackIconImg = ViewBindings.findChildViewById(rootView, id);
      if (giftPackIconImg == null) {
        break missingId;
      }

      id = R.id.gift_puzzles_amount_txt;
      TextView giftPuzzlesAmountTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftPuzzlesAmountTxt == null) {
        break missingId;
      }

      // giftRoot is the cast root, not a lookup. The cast waits until nine lookups have passed, so
      // a missing earlier view is reported before a wrong root type would be.
      ConstraintLayout giftRoot = (ConstraintLayout) rootView;

      id = R.id.gift_shine_img;
      ImageView giftShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftShineImg == null) {
        break missingId;
      }

      id = R.id.gift_title_txt;
      TextView giftTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleTxt == null) {
        break missingId;
      }

      id = R.id.pack_box_img;
      // The generic lookup returns whatever view has this id; a view of another class here fails
      // with ClassCastException at this assignment instead of the missing-view message.
      LiteAntialiasingImageView packBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (packBoxImg == null) {
        break missingId;
      }

      id = R.id.pack_box_layout;
      ConstraintLayout packBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (packBoxLayout == null) {
        break missingId;
      }

      id = R.id.playBtn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.title_anchor;
      View titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; rootView and giftRoot receive
      // the same object.
      return new DialogGiftBinding((ConstraintLayout) rootView, giftBgShineImg, giftCardBackImg,
          giftCardFrontImg, giftCardFrontLayout, giftCardLayout, giftDescriptionTxt,
          binding_giftLoadingLayout, giftPackIconImg, giftPuzzlesAmountTxt,
          giftRoot, giftShineImg, giftTitleTxt, packBoxImg, packBoxLayout,
          playBtn, titleAnchor);
    }
    // If every view up to pack_box_layout exists but playBtn does not, id was last set to
    // R.id.playBtn, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
