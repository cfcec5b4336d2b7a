/*
 * Binds dialog_card_video_back: a ConstraintLayout root that holds a card back image, a close
 * image, a btn_video frame, a ClickableImageView with the btn_video_icon ID and a btn_top
 * guideline. inflate creates the layout and calls bind, which casts the root to serve as back and
 * looks up the rest by ID. Any missing child stops bind with a NullPointerException naming it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class DialogCardVideoBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot, not a child view.
   */
  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final Guideline btnTop;

  @NonNull
  public final FrameLayout btnVideo;

  /**
   * The lookup result is cast to ClickableImageView, so a layout declaring a plain ImageView with
   * this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final ClickableImageView btnVideoIcon;

  @NonNull
  public final ImageView cardBack;

  @NonNull
  public final ImageView close;

  private DialogCardVideoBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout back, @NonNull Guideline btnTop, @NonNull FrameLayout btnVideo,
      @NonNull ClickableImageView btnVideoIcon, @NonNull ImageView cardBack,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.back = back;
    this.btnTop = btnTop;
    this.btnVideo = btnVideo;
    this.btnVideoIcon = btnVideoIcon;
    this.cardBack = cardBack;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardVideoBackBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardVideoBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value for bind. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_card_video_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardVideoBackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_top, btn_video, btn_video_icon, card_back, then close. Each assigns id
    // first, so the first missing one is reported.
    missingId: {
      // Cast instead of looked up, because findChildViewById searches only descendants of
      // rootView. A root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout back = (ConstraintLayout) rootView;

      id = R.id.btn_top;
      Guideline btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.btn_video;
      FrameLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_video_icon;
      ClickableImageView btnVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoIcon == null) {
        break missingId;
      }

      id = R.id.card_back;
      ImageView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      // This close ID is resolved from com.rentania.mpuzzle.cn.R, as in the probability dialog.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new DialogCardVideoBackBinding((ConstraintLayout) rootView, back, btnTop, btnVideo,
          btnVideoIcon, cardBack, close);
    }
    // Example: if only card_back is absent, the first three lookups succeed, and the message names
    // the ID as package:id/card_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
