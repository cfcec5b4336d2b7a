/*
 * Binds a daily-bonus item layout: a ConstraintLayout root with eight images and one text view. It
 * looks up the same six ids as ItemDailyNoBonusBinding plus extra_image, second_frame and
 * stub_background, each against its own layout resource. inflate builds the tree and passes it to
 * bind. bind checks every id in order and either returns a holder with all nine views or throws
 * naming the first absent id.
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

public final class ItemDailyLockedBonusBinding implements ViewBinding {
  /**
   * The view bind was given, typed as ConstraintLayout; returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All nine public fields are non-null in any instance, since bind throws before construction
   * when a lookup fails.
   */
  @NonNull
  public final ImageView bottomRibbon;

  @NonNull
  public final ImageView dailyImage;

  @NonNull
  public final ImageView extraImage;

  @NonNull
  public final ImageView firstFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondFrame;

  @NonNull
  public final ImageView stub;

  @NonNull
  public final ImageView stubBackground;

  @NonNull
  public final ImageView topRibbon;

  /**
   * Private, so only bind can create instances, and only after every lookup has succeeded.
   */
  private ItemDailyLockedBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomRibbon, @NonNull ImageView dailyImage, @NonNull ImageView extraImage,
      @NonNull ImageView firstFrame, @NonNull TextView firstText, @NonNull ImageView secondFrame,
      @NonNull ImageView stub, @NonNull ImageView stubBackground, @NonNull ImageView topRibbon) {
    this.rootView = rootView;
    this.bottomRibbon = bottomRibbon;
    this.dailyImage = dailyImage;
    this.extraImage = extraImage;
    this.firstFrame = firstFrame;
    this.firstText = firstText;
    this.secondFrame = secondFrame;
    this.stub = stub;
    this.stubBackground = stubBackground;
    this.topRibbon = topRibbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root is detached and the caller adds it
   * wherever it belongs.
   */
  @NonNull
  public static ItemDailyLockedBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyLockedBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return this layout's root, which is what bind
    // needs. The optional addView then attaches it, and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_locked_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyLockedBonusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each null result breaks here with id set to that step's id, so later lookups are skipped and
    // only the first gap is reported.
    missingId: {
      id = R.id.bottom_ribbon;
      ImageView bottomRibbon = ViewBindings.findChildViewById(rootView, id);
      if (bottomRibbon == null) {
        break missingId;
      }

      id = R.id.daily_image;
      ImageView dailyImage = ViewBindings.findChildViewById(rootView, id);
      if (dailyImage == null) {
        break missingId;
      }

      id = R.id.extra_image;
      ImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.first_frame;
      ImageView firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_frame;
      ImageView secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.stub;
      ImageView stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.stub_background;
      ImageView stubBackground = ViewBindings.findChildViewById(rootView, id);
      if (stubBackground == null) {
        break missingId;
      }

      id = R.id.top_ribbon;
      ImageView topRibbon = ViewBindings.findChildViewById(rootView, id);
      if (topRibbon == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemDailyLockedBonusBinding((ConstraintLayout) rootView, bottomRibbon, dailyImage,
          extraImage, firstFrame, firstText, secondFrame, stub, stubBackground, topRibbon);
    }
    // Converts the recorded id to its full resource name, such as one ending in
    // ":id/stub_background", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
