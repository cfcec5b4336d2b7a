/*
 * Binds a prize card laid out in a ConstraintLayout. It holds a gift button, a front card image,
 * description and title texts, a pack icon, a shine image, a pack box image using a custom image
 * view, the box's own ConstraintLayout container and a pack mark image. inflate builds the card
 * and optionally adds it to a parent. bind checks all nine children before any binding exists, so
 * every public field is non-null.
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

import com.rentania.mpuzzle.android.widget.LiteAntialiasingImageView;
import com.rentania.mpuzzle.cn.R;

public final class CollectPrizeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button giftBtn;

  @NonNull
  public final ImageView giftCardFrontImg;

  @NonNull
  public final TextView giftDescriptionTxt;

  @NonNull
  public final ImageView giftPackIconImg;

  @NonNull
  public final TextView giftPuzzlesTitleTxt;

  @NonNull
  public final ImageView giftShineImg;

  /**
   * Declared as LiteAntialiasingImageView, so the view with id pack_box_img in the layout must be
   * that class or a subclass for the lookup's inferred cast to succeed.
   */
  @NonNull
  public final LiteAntialiasingImageView packBoxImg;

  /**
   * A nested container inside the root. It is held as a plain view, not as a separate binding.
   */
  @NonNull
  public final ConstraintLayout packBoxLayout;

  @NonNull
  public final ImageView packMark;

  private CollectPrizeCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button giftBtn,
      @NonNull ImageView giftCardFrontImg, @NonNull TextView giftDescriptionTxt,
      @NonNull ImageView giftPackIconImg, @NonNull TextView giftPuzzlesTitleTxt,
      @NonNull ImageView giftShineImg, @NonNull LiteAntialiasingImageView packBoxImg,
      @NonNull ConstraintLayout packBoxLayout, @NonNull ImageView packMark) {
    this.rootView = rootView;
    this.giftBtn = giftBtn;
    this.giftCardFrontImg = giftCardFrontImg;
    this.giftDescriptionTxt = giftDescriptionTxt;
    this.giftPackIconImg = giftPackIconImg;
    this.giftPuzzlesTitleTxt = giftPuzzlesTitleTxt;
    this.giftShineImg = giftShineImg;
    this.packBoxImg = packBoxImg;
    this.packBoxLayout = packBoxLayout;
    this.packMark = packMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectPrizeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectPrizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that addView below is the only attach path. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.collect_prize_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectPrizeCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from gift_btn through pack_mark in declaration order, updating id each time. The
    // first null breaks out with id on that view. For example, if gift_shine_img is absent, the
    // first five lookups succeed, the last three are skipped, and the exception names
    // gift_shine_img.
    missingId: {
      id = R.id.gift_btn;
      Button giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.gift_card_front_img;
      ImageView giftCardFrontImg = ViewBindings.findChildViewById(rootView, id);
      if (giftCardFrontImg == null) {
        break missingId;
      }

      id = R.id.gift_description_txt;
      TextView giftDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.gift_pack_icon_img;
      ImageView giftPackIconImg = ViewBindings.findChildViewById(rootView, id);
      if (giftPackIconImg == null) {
        break missingId;
      }

      id = R.id.gift_puzzles_title_txt;
      TextView giftPuzzlesTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftPuzzlesTitleTxt == null) {
        break missingId;
      }

      id = R.id.gift_shine_img;
      ImageView giftShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftShineImg == null) {
        break missingId;
      }

      id = R.id.pack_box_img;
      LiteAntialiasingImageView packBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (packBoxImg == null) {
        break missingId;
      }

      id = R.id.pack_box_layout;
      ConstraintLayout packBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (packBoxLayout == null) {
        break missingId;
      }

      id = R.id.pack_mark;
      ImageView packMark = ViewBindings.findChildViewById(rootView, id);
      if (packMark == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it runs only after all nine lookups
      // succeeded.
      return new CollectPrizeCardBinding((ConstraintLayout) rootView, giftBtn, giftCardFrontImg,
          giftDescriptionTxt, giftPackIconImg, giftPuzzlesTitleTxt, giftShineImg, packBoxImg,
          packBoxLayout, packMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
