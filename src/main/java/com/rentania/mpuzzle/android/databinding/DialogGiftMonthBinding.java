/*
 * Binds the views of the dialog_gift_month layout to typed fields. These are the background, close
 * anchor and close image, daily icon, card layers, shine images, title, month name, description,
 * view button and a loading layout. inflate creates the tree and forwards its root to bind. bind
 * looks up fifteen ids in a fixed order, binds the loading layout through LoadingLayoutBinding,
 * and constructs the instance only if all are found. The first absent id stops binding with a
 * NullPointerException carrying its resource name. The root ConstraintLayout is both getRoot() and
 * giftRoot.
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

import com.rentania.mpuzzle.cn.R;

public final class DialogGiftMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Plain View; bind only requires that a view with this id exists.
   */
  @NonNull
  public final View closeAnchor;

  @NonNull
  public final ImageView dailyIcon;

  @NonNull
  public final ImageView giftBgShineImg;

  @NonNull
  public final ImageView giftCardBackImg;

  @NonNull
  public final ConstraintLayout giftCardFrontLayout;

  @NonNull
  public final FrameLayout giftCardLayout;

  @NonNull
  public final ImageView giftClose;

  @NonNull
  public final TextView giftDescriptionTxt;

  /**
   * Nested binding built from the view with id gift_loading_layout, not that view itself.
   */
  @NonNull
  public final LoadingLayoutBinding giftLoadingLayout;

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
  public final TextView monthNameTxt;

  @NonNull
  public final View titleAnchor;

  @NonNull
  public final Button viewBtn;

  private DialogGiftMonthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull View closeAnchor, @NonNull ImageView dailyIcon, @NonNull ImageView giftBgShineImg,
      @NonNull ImageView giftCardBackImg, @NonNull ConstraintLayout giftCardFrontLayout,
      @NonNull FrameLayout giftCardLayout, @NonNull ImageView giftClose,
      @NonNull TextView giftDescriptionTxt, @NonNull LoadingLayoutBinding giftLoadingLayout,
      @NonNull ConstraintLayout giftRoot, @NonNull ImageView giftShineImg,
      @NonNull TextView giftTitleTxt, @NonNull TextView monthNameTxt, @NonNull View titleAnchor,
      @NonNull Button viewBtn) {
    this.rootView = rootView;
    this.background = background;
    this.closeAnchor = closeAnchor;
    this.dailyIcon = dailyIcon;
    this.giftBgShineImg = giftBgShineImg;
    this.giftCardBackImg = giftCardBackImg;
    this.giftCardFrontLayout = giftCardFrontLayout;
    this.giftCardLayout = giftCardLayout;
    this.giftClose = giftClose;
    this.giftDescriptionTxt = giftDescriptionTxt;
    this.giftLoadingLayout = giftLoadingLayout;
    this.giftRoot = giftRoot;
    this.giftShineImg = giftShineImg;
    this.giftTitleTxt = giftTitleTxt;
    this.monthNameTxt = monthNameTxt;
    this.titleAnchor = titleAnchor;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes cannot become LayoutParams and are dropped,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_gift_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftMonthBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.close_anchor;
      View closeAnchor = ViewBindings.findChildViewById(rootView, id);
      if (closeAnchor == null) {
        break missingId;
      }

      id = R.id.daily_icon;
      ImageView dailyIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyIcon == null) {
        break missingId;
      }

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

      id = R.id.gift_close;
      ImageView giftClose = ViewBindings.findChildViewById(rootView, id);
      if (giftClose == null) {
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
      // The same gift_loading_layout id is bound here with LoadingLayoutBinding, while
      // DialogGiftBinding binds it with LoadingLayoutForDialogBinding. The nested bind runs
      // mid-sequence, so anything it raises comes before gift_shine_img is checked.
      LoadingLayoutBinding binding_giftLoadingLayout = LoadingLayoutBinding.bind(giftLoadingLayout);

      // The cast root stands in for a lookup. It happens only after ten lookups succeed, so
      // earlier missing views are reported before a wrong root type would be.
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

      id = R.id.month_name_txt;
      TextView monthNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (monthNameTxt == null) {
        break missingId;
      }

      id = R.id.title_anchor;
      View titleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (titleAnchor == null) {
        break missingId;
      }

      // Last lookup, so a missing view_btn is reported only when all fourteen other ids were
      // found.
      id = R.id.view_btn;
      Button viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView and giftRoot are the same
      // object.
      return new DialogGiftMonthBinding((ConstraintLayout) rootView, background, closeAnchor,
          dailyIcon, giftBgShineImg, giftCardBackImg, giftCardFrontLayout, giftCardLayout,
          giftClose, giftDescriptionTxt, binding_giftLoadingLayout, giftRoot,
          giftShineImg, giftTitleTxt, monthNameTxt, titleAnchor, viewBtn);
    }
    // If close_anchor is missing, id holds R.id.close_anchor when the block is left, and its full
    // resource name ends the message; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
