/*
 * Wraps an inflated no_ads_pack_description view tree in one object holding the ConstraintLayout
 * root and eight required children: three dividers, four text views and one image. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing view to bind,
 * and both routes go through bind. bind looks up each id in a fixed order and constructs the
 * binding only when all are present. The first id without a matching view is reported by resource
 * name in a thrown NullPointerException.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class NoAdsPackDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the divider_1 id satisfies the lookup; the
   * same holds for divider2 and divider3.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView noAdsPack2000Coins;

  @NonNull
  public final TextView noAdsPackDescriptionPhotos;

  @NonNull
  public final TextView noAdsPackPlayWithoutAds;

  @NonNull
  public final ImageView noAdsPackPlusPhotos;

  @NonNull
  public final TextView noAdsPackSecondTray;

  /**
   * Private, so every instance is built by bind after all eight lookups succeeded.
   */
  private NoAdsPackDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView noAdsPack2000Coins,
      @NonNull TextView noAdsPackDescriptionPhotos, @NonNull TextView noAdsPackPlayWithoutAds,
      @NonNull ImageView noAdsPackPlusPhotos, @NonNull TextView noAdsPackSecondTray) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.noAdsPack2000Coins = noAdsPack2000Coins;
    this.noAdsPackDescriptionPhotos = noAdsPackDescriptionPhotos;
    this.noAdsPackPlayWithoutAds = noAdsPackPlayWithoutAds;
    this.noAdsPackPlusPhotos = noAdsPackPlusPhotos;
    this.noAdsPackSecondTray = noAdsPackSecondTray;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAdsPackDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAdsPackDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; passing the parent
    // still gives the root matching layout params.
    View root = inflater.inflate(R.layout.no_ads_pack_description, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAdsPackDescriptionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported by name.
    int id;
    // id is updated before each lookup, so after a break it holds the id of the first view that
    // could not be found.
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The declared type must match the layout: a view with this id that is not a TextView would
      // fail with ClassCastException here instead of being reported as missing.
      id = R.id.no_ads_pack_2000_coins;
      TextView noAdsPack2000Coins = ViewBindings.findChildViewById(rootView, id);
      if (noAdsPack2000Coins == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_description_photos;
      TextView noAdsPackDescriptionPhotos = ViewBindings.findChildViewById(rootView, id);
      if (noAdsPackDescriptionPhotos == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_play_without_ads;
      TextView noAdsPackPlayWithoutAds = ViewBindings.findChildViewById(rootView, id);
      if (noAdsPackPlayWithoutAds == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_plus_photos;
      ImageView noAdsPackPlusPhotos = ViewBindings.findChildViewById(rootView, id);
      if (noAdsPackPlusPhotos == null) {
        break missingId;
      }

      id = R.id.no_ads_pack_second_tray;
      TextView noAdsPackSecondTray = ViewBindings.findChildViewById(rootView, id);
      if (noAdsPackSecondTray == null) {
        break missingId;
      }

      // Reached only after every one of the eight lookups returned a non-null view.
      return new NoAdsPackDescriptionBinding((ConstraintLayout) rootView, divider1, divider2,
          divider3, noAdsPack2000Coins, noAdsPackDescriptionPhotos, noAdsPackPlayWithoutAds,
          noAdsPackPlusPhotos, noAdsPackSecondTray);
    }
    // For example, a layout lacking divider_2 stops at the second lookup, so divider_2 is reported
    // even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
