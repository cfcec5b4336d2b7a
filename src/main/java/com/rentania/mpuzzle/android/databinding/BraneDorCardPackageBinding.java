/*
 * Binds the package card layout: a RelativeLayout root with a background image, two clickable
 * image views, a nested RelativeLayout container, and two text views for the reward amount and
 * reward text. bind checks the six ids in declaration order and builds the binding only when all
 * resolve. Each inflate overload creates the tree, optionally attaches it and delegates to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class BraneDorCardPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardBg;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final ClickableImageView itemBg;

  @NonNull
  public final RelativeLayout packageContainer;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final TextView rewardText;

  private BraneDorCardPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardBg, @NonNull ClickableImageView image,
      @NonNull ClickableImageView itemBg, @NonNull RelativeLayout packageContainer,
      @NonNull TextView rewardAmount, @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.image = image;
    this.itemBg = itemBg;
    this.packageContainer = packageContainer;
    this.rewardAmount = rewardAmount;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraneDorCardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraneDorCardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversion_offer_card_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraneDorCardPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_bg;
      ImageView cardBg = ViewBindings.findChildViewById(rootView, id);
      if (cardBg == null) {
        break missingId;
      }

      // The image and item background lookups are typed as ClickableImageView, so the views under
      // those ids must be of that class or a subclass for the assignment cast to succeed.
      id = com.appsflyer.R.id.image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ClickableImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      // packageContainer is a RelativeLayout inside the root; the search covers all descendants,
      // so it may also sit deeper than a direct child.
      id = R.id.package_container;
      RelativeLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.reward_amount;
      TextView rewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmount == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // Every null lookup breaks out of the block before reaching here, so all six views passed in
      // are non-null.
      return new BraneDorCardPackageBinding((RelativeLayout) rootView, cardBg, image, itemBg,
          packageContainer, rewardAmount, rewardText);
    }
    // Fails with the resource name of the first missing view, e.g. reward_text when only the last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
