/*
 * Exposes each child of the fragment_dialog_conversion_offer layout as a typed final field, so
 * callers reach them without their own lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root to bind.
 * bind looks up eighteen required child ids in a fixed order and builds the object only if every
 * one is found. Otherwise it throws with the name of the first missing id. The root must be a
 * ConstraintLayout, because bind casts it both for the root field and for content.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class FragmentDialogBraneDorBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind stores the same object in content as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View border;

  @NonNull
  public final View borderBottom;

  @NonNull
  public final Button buy;

  @NonNull
  public final MovingBitmapShimmerFrame buyShimmer;

  @NonNull
  public final FrameLayout cardsContainer;

  @NonNull
  public final ImageView close;

  /**
   * Not looked up by id: bind assigns the root itself here, so content and getRoot() return the
   * same layout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final ProgressBar priceProgress;

  @NonNull
  public final Button refuse;

  @NonNull
  public final View ribbonVerticalAnchor;

  @NonNull
  public final RelativeLayout secondStep;

  @NonNull
  public final View secondStepBg;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private FragmentDialogBraneDorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull View border, @NonNull View borderBottom,
      @NonNull Button buy, @NonNull MovingBitmapShimmerFrame buyShimmer,
      @NonNull FrameLayout cardsContainer, @NonNull ImageView close,
      @NonNull ConstraintLayout content, @NonNull TextView description,
      @NonNull ImageView discountIcon, @NonNull TextView oldPrice,
      @NonNull ProgressBar priceProgress, @NonNull Button refuse,
      @NonNull View ribbonVerticalAnchor, @NonNull RelativeLayout secondStep,
      @NonNull View secondStepBg, @NonNull TextView subtitle, @NonNull TextView timer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.border = border;
    this.borderBottom = borderBottom;
    this.buy = buy;
    this.buyShimmer = buyShimmer;
    this.cardsContainer = cardsContainer;
    this.close = close;
    this.content = content;
    this.description = description;
    this.discountIcon = discountIcon;
    this.oldPrice = oldPrice;
    this.priceProgress = priceProgress;
    this.refuse = refuse;
    this.ribbonVerticalAnchor = ribbonVerticalAnchor;
    this.secondStep = secondStep;
    this.secondStepBg = secondStepBg;
    this.subtitle = subtitle;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not generate layout params for the root element, so
   * its layout_* attributes take effect only once it is added to a container.
   */
  @NonNull
  public static FragmentDialogBraneDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBraneDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching happens separately below, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_dialog_conversion_offer, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also serves roots inflated elsewhere; each required id costs one search of the root's
   * descendants.
   */
  @NonNull
  public static FragmentDialogBraneDorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This id constant comes from another package's R class, and the lookup succeeds only if its
      // value equals the id used in this layout; subtitle and title below are resolved the same
      // way.
      id = com.evrito.mopub.R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.border_bottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.buy;
      Button buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buy_shimmer;
      MovingBitmapShimmerFrame buyShimmer = ViewBindings.findChildViewById(rootView, id);
      if (buyShimmer == null) {
        break missingId;
      }

      id = R.id.cards_container;
      FrameLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No lookup and no null check for content: the root is cast directly, so a root that is not
      // a ConstraintLayout fails here with ClassCastException instead of the missing-id exception,
      // even after the earlier views were found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount_icon;
      ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price_progress;
      ProgressBar priceProgress = ViewBindings.findChildViewById(rootView, id);
      if (priceProgress == null) {
        break missingId;
      }

      id = R.id.refuse;
      Button refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.ribbon_vertical_anchor;
      View ribbonVerticalAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ribbonVerticalAnchor == null) {
        break missingId;
      }

      id = R.id.second_step;
      RelativeLayout secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.second_step_bg;
      View secondStepBg = ViewBindings.findChildViewById(rootView, id);
      if (secondStepBg == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null.
      return new FragmentDialogBraneDorBinding((ConstraintLayout) rootView, background,
          border, borderBottom, buy, buyShimmer, cardsContainer, close, content, description,
          discountIcon, oldPrice, priceProgress, refuse, ribbonVerticalAnchor, secondStep,
          secondStepBg, subtitle, timer, title);
    }
    // id still holds the value of the lookup that failed. For example, if background, border and
    // borderBottom exist but buy is absent, the message names buy's id in the form package:id/buy.
    // Any later views that are also missing are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
