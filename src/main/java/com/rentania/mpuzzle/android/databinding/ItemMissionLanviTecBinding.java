/*
 * Gives typed access to the views of the item_mission_cross_promo layout, following the same
 * inflate-then-bind path. bind fetches each child id in order and throws NullPointerException
 * naming the first required one it cannot find. divider is the only child fetched without a check.
 * The constructor receives the found views and the ConstraintLayout root, and getRoot returns that
 * root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.MovingBitmapShimmerFrame;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMissionLanviTecBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * background and borders are typed as plain View, so anything beyond View methods needs a cast
   * by the caller.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View borders;

  @NonNull
  public final MovingBitmapShimmerFrame buttonContainer;

  @NonNull
  public final Guideline contentBottomGL;

  @NonNull
  public final Guideline contentLeftGL;

  @NonNull
  public final Guideline contentRightGL;

  @NonNull
  public final Guideline contentTopGL;

  /**
   * Never checked in bind; null when the layout has no divider.
   */
  @Nullable
  public final View divider;

  /**
   * The lookup result is assigned to a RoundedImageView, so a view of another class at this id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView imageBorder;

  @NonNull
  public final Space offsetTimer;

  @NonNull
  public final Button participateButton;

  @NonNull
  public final TextView promoName;

  @NonNull
  public final TimerTextView timer;

  private ItemMissionLanviTecBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull View borders,
      @NonNull MovingBitmapShimmerFrame buttonContainer, @NonNull Guideline contentBottomGL,
      @NonNull Guideline contentLeftGL, @NonNull Guideline contentRightGL,
      @NonNull Guideline contentTopGL, @Nullable View divider, @NonNull RoundedImageView image,
      @NonNull ImageView imageBorder, @NonNull Space offsetTimer, @NonNull Button participateButton,
      @NonNull TextView promoName, @NonNull TimerTextView timer) {
    this.rootView = rootView;
    this.background = background;
    this.borders = borders;
    this.buttonContainer = buttonContainer;
    this.contentBottomGL = contentBottomGL;
    this.contentLeftGL = contentLeftGL;
    this.contentRightGL = contentRightGL;
    this.contentTopGL = contentTopGL;
    this.divider = divider;
    this.image = image;
    this.imageBorder = imageBorder;
    this.offsetTimer = offsetTimer;
    this.participateButton = participateButton;
    this.promoName = promoName;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionLanviTecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionLanviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, while
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_mission_cross_promo, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionLanviTecBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: with both background and timer absent, the message names
      // background.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.borders;
      View borders = ViewBindings.findChildViewById(rootView, id);
      if (borders == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      MovingBitmapShimmerFrame buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.contentBottomGL;
      Guideline contentBottomGL = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGL == null) {
        break missingId;
      }

      id = R.id.contentLeftGL;
      Guideline contentLeftGL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGL == null) {
        break missingId;
      }

      id = R.id.contentRightGL;
      Guideline contentRightGL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGL == null) {
        break missingId;
      }

      id = R.id.contentTopGL;
      Guideline contentTopGL = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGL == null) {
        break missingId;
      }

      id = R.id.divider;
      // Left unchecked, so a null result is stored as is.
      View divider = ViewBindings.findChildViewById(rootView, id);

      id = com.appsflyer.R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBorder;
      ImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.offsetTimer;
      Space offsetTimer = ViewBindings.findChildViewById(rootView, id);
      if (offsetTimer == null) {
        break missingId;
      }

      id = R.id.participateButton;
      Button participateButton = ViewBindings.findChildViewById(rootView, id);
      if (participateButton == null) {
        break missingId;
      }

      id = R.id.promoName;
      TextView promoName = ViewBindings.findChildViewById(rootView, id);
      if (promoName == null) {
        break missingId;
      }

      id = R.id.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all lookups
      // succeed.
      return new ItemMissionLanviTecBinding((ConstraintLayout) rootView, background, borders,
          buttonContainer, contentBottomGL, contentLeftGL, contentRightGL, contentTopGL, divider,
          image, imageBorder, offsetTimer, participateButton, promoName, timer);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
