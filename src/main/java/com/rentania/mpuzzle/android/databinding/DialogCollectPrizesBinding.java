/*
 * Wraps the collect-prizes dialog layout so callers reach its views through typed fields instead
 * of repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * finds each required child, fails fast with the missing view's resource name, and passes the
 * results to the private constructor. The three cards, the gift images, the title text and the
 * spacer are held directly, while the loading area is wrapped in its own binding. Instances hold
 * only these final references, and getRoot returns the same layout that giftRoot points to.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView;
import com.evrito.mopub.R;

public final class DialogCollectPrizesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View center;

  @NonNull
  public final CollectPrizesCardView centralCard;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ImageView giftBgShineImg;

  /**
   * Same object as the root layout, because bind casts the root view itself instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout giftRoot;

  @NonNull
  public final TextView giftTitleTxt;

  @NonNull
  public final CollectPrizesCardView leftCard;

  /**
   * Nested binding over the loading area, built by LoadingLayoutForDialogBinding.bind from the
   * view found under prize_loading_layout.
   */
  @NonNull
  public final LoadingLayoutForDialogBinding prizeLoadingLayout;

  @NonNull
  public final CollectPrizesCardView rightCard;

  @NonNull
  public final Space titleAnchor;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private DialogCollectPrizesBinding(@NonNull ConstraintLayout rootView, @NonNull View center,
      @NonNull CollectPrizesCardView centralCard, @NonNull ImageView gift,
      @NonNull ImageView giftBgShineImg, @NonNull ConstraintLayout giftRoot,
      @NonNull TextView giftTitleTxt, @NonNull CollectPrizesCardView leftCard,
      @NonNull LoadingLayoutForDialogBinding prizeLoadingLayout,
      @NonNull CollectPrizesCardView rightCard, @NonNull Space titleAnchor) {
    this.rootView = rootView;
    this.center = center;
    this.centralCard = centralCard;
    this.gift = gift;
    this.giftBgShineImg = giftBgShineImg;
    this.giftRoot = giftRoot;
    this.giftTitleTxt = giftTitleTxt;
    this.leftCard = leftCard;
    this.prizeLoadingLayout = prizeLoadingLayout;
    this.rightCard = rightCard;
    this.titleAnchor = titleAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches
    // only on request. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.dialog_collect_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectPrizesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    // id is assigned just before each required lookup, so after a break it names exactly the
    // missing view. For example, if center and central_card are found but gift is not, id stays at
    // the gift ID and the message names gift.
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.central_card;
      CollectPrizesCardView centralCard = ViewBindings.findChildViewById(rootView, id);
      if (centralCard == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.gift_bg_shine_img;
      ImageView giftBgShineImg = ViewBindings.findChildViewById(rootView, id);
      if (giftBgShineImg == null) {
        break missingId;
      }

      // Not a lookup: the root itself serves as giftRoot, and the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      ConstraintLayout giftRoot = (ConstraintLayout) rootView;

      id = com.rentania.mpuzzle.cn.R.id.gift_title_txt;
      TextView giftTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleTxt == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.left_card;
      CollectPrizesCardView leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.prize_loading_layout;
      View prizeLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (prizeLoadingLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding never receives a null root.
      LoadingLayoutForDialogBinding binding_prizeLoadingLayout = LoadingLayoutForDialogBinding.bind(prizeLoadingLayout);

      id = com.rentania.mpuzzle.cn.R.id.right_card;
      CollectPrizesCardView rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.title_anchor;
      Space titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      return new DialogCollectPrizesBinding((ConstraintLayout) rootView, center, centralCard, gift,
          giftBgShineImg, giftRoot, giftTitleTxt, leftCard, binding_prizeLoadingLayout, rightCard,
          titleAnchor);
    }
    // getResourceName turns the numeric ID into a package:type/name string, such as one ending in
    // id/gift. It throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
