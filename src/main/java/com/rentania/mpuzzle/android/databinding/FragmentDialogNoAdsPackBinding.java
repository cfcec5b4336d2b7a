/*
 * Binds the views of the fragment_dialog_no_ads_pack layout, whose root is a ConstraintLayout, to
 * typed fields. As in the other bindings, inflate produces the tree and bind resolves each child
 * by id before calling the private constructor. Here, though, only eight ids are required; seven
 * fields are marked Nullable, and bind stores them whether or not the lookup found a view. A
 * missing required view throws NullPointerException, while a missing optional one leaves its field
 * null, so code that reads those fields must check for null first.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.MovingBitmapShimmerFrame;

public final class FragmentDialogNoAdsPackBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view given to bind; unlike the other bindings, no public
   * field repeats it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final MovingBitmapShimmerFrame buyShimmer;

  @NonNull
  public final ImageView closeIcon;

  /**
   * May be null: bind stores this lookup without a check, and the same holds for every field
   * marked Nullable here.
   */
  @Nullable
  public final FrameLayout descriptionBackground;

  @Nullable
  public final FrameLayout descriptionListContainer;

  @NonNull
  public final ImageView noAdsButton;

  @Nullable
  public final RelativeLayout noAdsDescription;

  /**
   * Typed as plain View, so any view class with this id is accepted; it may be null as well.
   */
  @Nullable
  public final View noAdsDescriptionBottomGuideline;

  @Nullable
  public final View noAdsDescriptionGuideline;

  @Nullable
  public final View noAdsDescriptionGuidelineBottom;

  @NonNull
  public final ImageView noAdsPackCardCoins;

  @NonNull
  public final ImageView noAdsPackCardPhotos;

  @NonNull
  public final ImageView noAdsPackCardTray;

  @Nullable
  public final ImageView noAdsPackPurpleRibbon;

  @NonNull
  public final ProgressBar priceProgress;

  /**
   * Private; bind supplies non-null values for the eight required views and possibly null ones for
   * the seven optional ones.
   */
  private FragmentDialogNoAdsPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyButton, @NonNull MovingBitmapShimmerFrame buyShimmer,
      @NonNull ImageView closeIcon, @Nullable FrameLayout descriptionBackground,
      @Nullable FrameLayout descriptionListContainer, @NonNull ImageView noAdsButton,
      @Nullable RelativeLayout noAdsDescription, @Nullable View noAdsDescriptionBottomGuideline,
      @Nullable View noAdsDescriptionGuideline, @Nullable View noAdsDescriptionGuidelineBottom,
      @NonNull ImageView noAdsPackCardCoins, @NonNull ImageView noAdsPackCardPhotos,
      @NonNull ImageView noAdsPackCardTray, @Nullable ImageView noAdsPackPurpleRibbon,
      @NonNull ProgressBar priceProgress) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyShimmer = buyShimmer;
    this.closeIcon = closeIcon;
    this.descriptionBackground = descriptionBackground;
    this.descriptionListContainer = descriptionListContainer;
    this.noAdsButton = noAdsButton;
    this.noAdsDescription = noAdsDescription;
    this.noAdsDescriptionBottomGuideline = noAdsDescriptionBottomGuideline;
    this.noAdsDescriptionGuideline = noAdsDescriptionGuideline;
    this.noAdsDescriptionGuidelineBottom = noAdsDescriptionGuidelineBottom;
    this.noAdsPackCardCoins = noAdsPackCardCoins;
    this.noAdsPackCardPhotos = noAdsPackCardPhotos;
    this.noAdsPackCardTray = noAdsPackCardTray;
    this.noAdsPackPurpleRibbon = noAdsPackPurpleRibbon;
    this.priceProgress = priceProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogNoAdsPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller attaches getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogNoAdsPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back for bind; a true
    // attachToParent then adds it by hand and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_dialog_no_ads_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogNoAdsPackBinding bind(@NonNull View rootView) {
    // After a break this still holds the missing id, which is read after the block.
    int id;
    // Only the required lookups can break out of this block, so reaching the return means all
    // eight were found.
    missingId: {
      id = R.id.buy_button;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_shimmer;
      MovingBitmapShimmerFrame buyShimmer = ViewBindings.findChildViewById(rootView, id);
      if (buyShimmer == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description_background;
      // No null check here: a missing view leaves the field null and bind carries on. id is
      // overwritten at this point, but every later break first sets id to its own lookup, so the
      // message still names a required view.
      FrameLayout descriptionBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.description_list_container;
      FrameLayout descriptionListContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.no_ads_button;
      ImageView noAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (noAdsButton == null) {
        break missingId;
      }

      id = R.id.no_ads_description;
      RelativeLayout noAdsDescription = ViewBindings.findChildViewById(rootView, id);

      id = R.id.no_ads_description_bottom_guideline;
      View noAdsDescriptionBottomGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.no_ads_description_guideline;
      View noAdsDescriptionGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.no_ads_description_guideline_bottom;
      View noAdsDescriptionGuidelineBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.no_ads_pack_card_coins;
      ImageView noAdsPackCardCoins = ViewBindings.findChildViewById(rootView, id);
      if (noAdsPackCardCoins == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_card_photos;
      ImageView noAdsPackCardPhotos = ViewBindings.findChildViewById(rootView, id);
      if (noAdsPackCardPhotos == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_card_tray;
      ImageView noAdsPackCardTray = ViewBindings.findChildViewById(rootView, id);
      if (noAdsPackCardTray == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_purple_ribbon;
      // Optional like the other unchecked lookups; if price_progress is then missing, id is reset
      // to it before the break.
      ImageView noAdsPackPurpleRibbon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.price_progress;
      ProgressBar priceProgress = ViewBindings.findChildViewById(rootView, id);
      if (priceProgress == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all required views were found.
      return new FragmentDialogNoAdsPackBinding((ConstraintLayout) rootView, buyButton, buyShimmer,
          closeIcon, descriptionBackground, descriptionListContainer, noAdsButton,
          noAdsDescription, noAdsDescriptionBottomGuideline, noAdsDescriptionGuideline,
          noAdsDescriptionGuidelineBottom, noAdsPackCardCoins, noAdsPackCardPhotos,
          noAdsPackCardTray, noAdsPackPurpleRibbon, priceProgress);
    }
    // A missing buy_button, for example, gives a message ending in id/buy_button, since buy_button
    // is checked first and nothing after it runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
