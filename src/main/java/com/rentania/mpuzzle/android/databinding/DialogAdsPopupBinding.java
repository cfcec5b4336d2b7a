/*
 * Gives typed access to the views of the dialog_ads_popup layout, including a nested binding for
 * its description section. Both inflate overloads produce the root view and hand it to bind. bind
 * looks up each child by ID, and its constructor only stores the results. Most children are
 * required and abort the bind when missing, but the four guidelines and the content layout may be
 * absent, and their fields are then null. The root must be a FrameLayout because bind casts it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogAdsPopupBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind obtains it by casting the view it receives
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Group adsPopupDescriptionContent;

  /**
   * Null when the layout has no bottom_guideline; bind does not check this lookup, so callers must
   * test it before use.
   */
  @Nullable
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Optional like the guidelines: bind stores whatever the lookup returns, including null.
   */
  @Nullable
  public final ConstraintLayout content;

  @NonNull
  public final ImageView copyright;

  @NonNull
  public final FrameLayout descriptionBackground;

  /**
   * A second binding built over the description_container view, so its own children are reached
   * through this field rather than directly.
   */
  @NonNull
  public final DialogAdsPopupDescriptionBinding descriptionContainer;

  @NonNull
  public final RelativeLayout descriptionHolder;

  @NonNull
  public final ImageView dividerCenter;

  @NonNull
  public final ImageView label;

  @Nullable
  public final Guideline leftGuideline;

  @NonNull
  public final ImageView popupAdsImage;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final Guideline rightGuideline;

  @Nullable
  public final Guideline topGuideline;

  private DialogAdsPopupBinding(@NonNull FrameLayout rootView,
      @NonNull Group adsPopupDescriptionContent, @Nullable Guideline bottomGuideline,
      @NonNull ImageView closeIcon, @Nullable ConstraintLayout content, @NonNull ImageView copyright,
      @NonNull FrameLayout descriptionBackground,
      @NonNull DialogAdsPopupDescriptionBinding descriptionContainer,
      @NonNull RelativeLayout descriptionHolder, @NonNull ImageView dividerCenter,
      @NonNull ImageView label, @Nullable Guideline leftGuideline,
      @NonNull ImageView popupAdsImage, @NonNull ProgressBar progressBar,
      @Nullable Guideline rightGuideline, @Nullable Guideline topGuideline) {
    this.rootView = rootView;
    this.adsPopupDescriptionContent = adsPopupDescriptionContent;
    this.bottomGuideline = bottomGuideline;
    this.closeIcon = closeIcon;
    this.content = content;
    this.copyright = copyright;
    this.descriptionBackground = descriptionBackground;
    this.descriptionContainer = descriptionContainer;
    this.descriptionHolder = descriptionHolder;
    this.dividerCenter = dividerCenter;
    this.label = label;
    this.leftGuideline = leftGuideline;
    this.popupAdsImage = popupAdsImage;
    this.progressBar = progressBar;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachToRoot false; attaching happens by hand afterwards, so a true
   * flag needs a non-null parent or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogAdsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ads_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsPopupBinding bind(@NonNull View rootView) {
    // Required children abort on the first missing ID; guidelines and content are optional.
    int id;
    // Each required lookup sets id first, so breaking out of this labelled block leaves id
    // pointing at the view that was not found, and the throw below reports it.
    missingId: {
      id = R.id.ads_popup_description_content;
      Group adsPopupDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (adsPopupDescriptionContent == null) {
        break missingId;
      }

      // Optional lookups still overwrite id, but they never break out, so id is always replaced by
      // a later required lookup before any failure can report it.
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);

      id = R.id.copyright;
      ImageView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.description_background;
      FrameLayout descriptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBackground == null) {
        break missingId;
      }

      id = R.id.description_container;
      // The container is fetched as a plain View because it is handed to the nested binding
      // instead of being stored directly.
      View descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }
      // The nested bind does its own checks, so a child missing inside the description throws from
      // there with that child's ID, and this method's throw is never reached.
      DialogAdsPopupDescriptionBinding binding_descriptionContainer = DialogAdsPopupDescriptionBinding.bind(descriptionContainer);

      id = R.id.description_holder;
      RelativeLayout descriptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHolder == null) {
        break missingId;
      }

      id = R.id.divider_center;
      ImageView dividerCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerCenter == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.label;
      ImageView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.popup_ads_image;
      ImageView popupAdsImage = ViewBindings.findChildViewById(rootView, id);
      if (popupAdsImage == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);

      // Reached only after every required lookup passed; a root that is not a FrameLayout makes
      // the cast throw a ClassCastException.
      return new DialogAdsPopupBinding((FrameLayout) rootView, adsPopupDescriptionContent,
          bottomGuideline, closeIcon, content, copyright, descriptionBackground,
          binding_descriptionContainer, descriptionHolder, dividerCenter, label, leftGuideline,
          popupAdsImage, progressBar, rightGuideline, topGuideline);
    }
    // The resource name is used so the message names the view, for example ending in id/closeIcon
    // when the close icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
