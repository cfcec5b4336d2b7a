/*
 * Gives typed access to the views of the dialog_ads_popup_description layout. It can be inflated
 * on its own or bound over an existing view, which is how the ads popup binding builds it for its
 * description container. bind requires four child views and throws naming the first one missing.
 * The root must be a ConstraintLayout, and it is exposed both through getRoot and through a public
 * field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogAdsPopupDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adsPopupButton;

  @NonNull
  public final TextView adsPopupDescription;

  @NonNull
  public final ScrollView adsPopupDescriptionScrollView;

  @NonNull
  public final TextView adsPopupTitle;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both; it is not a
   * separate child lookup.
   */
  @NonNull
  public final ConstraintLayout dialogsAdsPopupDescription;

  /**
   * Only bind calls this, after all four lookups succeeded, so every argument is non-null.
   */
  private DialogAdsPopupDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adsPopupButton, @NonNull TextView adsPopupDescription,
      @NonNull ScrollView adsPopupDescriptionScrollView, @NonNull TextView adsPopupTitle,
      @NonNull ConstraintLayout dialogsAdsPopupDescription) {
    this.rootView = rootView;
    this.adsPopupButton = adsPopupButton;
    this.adsPopupDescription = adsPopupDescription;
    this.adsPopupDescriptionScrollView = adsPopupDescriptionScrollView;
    this.adsPopupTitle = adsPopupTitle;
    this.dialogsAdsPopupDescription = dialogsAdsPopupDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsPopupDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsPopupDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned; with attachToParent true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_ads_popup_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsPopupDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ads_popup_button;
      TextView adsPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (adsPopupButton == null) {
        break missingId;
      }

      id = R.id.ads_popup_description;
      TextView adsPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (adsPopupDescription == null) {
        break missingId;
      }

      id = R.id.ads_popup_description_scroll_view;
      ScrollView adsPopupDescriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (adsPopupDescriptionScrollView == null) {
        break missingId;
      }

      id = R.id.ads_popup_title;
      TextView adsPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsPopupTitle == null) {
        break missingId;
      }

      // The root is cast before the constructor call, so a root that is not a ConstraintLayout
      // throws a ClassCastException here, after the child checks have passed.
      ConstraintLayout dialogsAdsPopupDescription = (ConstraintLayout) rootView;

      return new DialogAdsPopupDescriptionBinding((ConstraintLayout) rootView, adsPopupButton,
          adsPopupDescription, adsPopupDescriptionScrollView, adsPopupTitle,
          dialogsAdsPopupDescription);
    }
    // Reached only through a break, when id holds the last ID assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
