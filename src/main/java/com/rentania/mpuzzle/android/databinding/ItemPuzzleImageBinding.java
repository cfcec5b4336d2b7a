/*
 * Binds the item_puzzle_image layout, a ConstraintLayout holding the puzzle picture, its border
 * and badge, medal views, a progress bar, a subscription lock and ribbons, an options icon and an
 * editable text. bind checks the thirteen child ids in a fixed order and stops at the first one
 * missing, reporting it by resource name in a NullPointerException; only when all are present does
 * it build the binding. Some ids come from the app R and others from library R classes, so the
 * layout must use the values those classes hold. The inflate overloads only create the tree and
 * then delegate to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class ItemPuzzleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ClickableImageView, so the view with this id in the layout must be that class. The
   * generic result of findChildViewById is assigned without a check, so a mismatch surfaces as a
   * ClassCastException in bind.
   */
  @NonNull
  public final ClickableImageView badge;

  @NonNull
  public final ClickableImageView border;

  @NonNull
  public final View glowMask;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final TextView medalPieces;

  @NonNull
  public final ImageView medalRotation;

  @NonNull
  public final ImageView options;

  @NonNull
  public final ClickableImageView puzzleImage;

  @NonNull
  public final ProgressBar puzzleProgress;

  @NonNull
  public final ClickableImageView subscribeLock;

  @NonNull
  public final ClickableImageView subscribeRibbonBottom;

  @NonNull
  public final ClickableImageView subscribeRibbonTop;

  @NonNull
  public final EditText text;

  private ItemPuzzleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView badge, @NonNull ClickableImageView border,
      @NonNull View glowMask, @NonNull ImageView medal, @NonNull TextView medalPieces,
      @NonNull ImageView medalRotation, @NonNull ImageView options,
      @NonNull ClickableImageView puzzleImage, @NonNull ProgressBar puzzleProgress,
      @NonNull ClickableImageView subscribeLock, @NonNull ClickableImageView subscribeRibbonBottom,
      @NonNull ClickableImageView subscribeRibbonTop, @NonNull EditText text) {
    this.rootView = rootView;
    this.badge = badge;
    this.border = border;
    this.glowMask = glowMask;
    this.medal = medal;
    this.medalPieces = medalPieces;
    this.medalRotation = medalRotation;
    this.options = options;
    this.puzzleImage = puzzleImage;
    this.puzzleProgress = puzzleProgress;
    this.subscribeLock = subscribeLock;
    this.subscribeRibbonBottom = subscribeRibbonBottom;
    this.subscribeRibbonTop = subscribeRibbonTop;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself, and the optional
    // addView afterwards keeps that root as the value handed to bind.
    View root = inflater.inflate(R.layout.item_puzzle_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleImageBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a break leaves the block it still holds the id
    // that was not found.
    int id;
    missingId: {
      id = R.id.badge;
      ClickableImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // border is resolved through com.evrito.mopub.R, not the app R; the layout must use that same
      // id value.
      id = com.evrito.mopub.R.id.border;
      ClickableImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.glow_mask;
      View glowMask = ViewBindings.findChildViewById(rootView, id);
      if (glowMask == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.medal_pieces;
      TextView medalPieces = ViewBindings.findChildViewById(rootView, id);
      if (medalPieces == null) {
        break missingId;
      }

      id = R.id.medal_rotation;
      ImageView medalRotation = ViewBindings.findChildViewById(rootView, id);
      if (medalRotation == null) {
        break missingId;
      }

      id = R.id.options;
      ImageView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.puzzle_image;
      ClickableImageView puzzleImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImage == null) {
        break missingId;
      }

      // puzzleProgress is required like the rest, so a layout lacking it fails bind rather than
      // leaving the field null.
      id = R.id.puzzle_progress;
      ProgressBar puzzleProgress = ViewBindings.findChildViewById(rootView, id);
      if (puzzleProgress == null) {
        break missingId;
      }

      id = R.id.subscribe_lock;
      ClickableImageView subscribeLock = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLock == null) {
        break missingId;
      }

      id = R.id.subscribe_ribbon_bottom;
      ClickableImageView subscribeRibbonBottom = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRibbonBottom == null) {
        break missingId;
      }

      id = R.id.subscribe_ribbon_top;
      ClickableImageView subscribeRibbonTop = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRibbonTop == null) {
        break missingId;
      }

      // text is resolved through butterknife.R and typed as EditText, so the view carrying that id
      // here must be an EditText.
      id = butterknife.R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The root cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemPuzzleImageBinding((ConstraintLayout) rootView, badge, border, glowMask,
          medal, medalPieces, medalRotation, options, puzzleImage, puzzleProgress, subscribeLock,
          subscribeRibbonBottom, subscribeRibbonTop, text);
    }
    // getResourceName turns the integer id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
