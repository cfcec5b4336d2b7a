/*
 * Binds the content section of the share-succeeded dialog: a border, a horizontal Guideline, a
 * checkbox, finish and publish-more buttons, and two text views under a ConstraintLayout root. It
 * serves DialogFeedSharePuzzleSucceededBinding, which passes it the included child, and it can
 * also be inflated alone. bind resolves the children in a fixed order and throws on the first
 * missing one. The content field is not looked up at all but is the root itself.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrito.mopub.R;

public final class DialogFeedSharePuzzleSucceededContentBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it, and content holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  /**
   * A ConstraintLayout Guideline that other children position against; callers can move it through
   * its own methods, such as setGuidelinePercent.
   */
  @NonNull
  public final Guideline centerHorizontal;

  /**
   * Always the same object as the root and as getRoot's result, obtained by a cast rather than a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatCheckBox fbCheckbox;

  @NonNull
  public final Button finishBtn;

  @NonNull
  public final Button publishMoreBtn;

  @NonNull
  public final TextView sharedAll;

  @NonNull
  public final TextView textShare;

  /**
   * Private, so every holder comes from bind with all view arguments already non-null.
   */
  private DialogFeedSharePuzzleSucceededContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull Guideline centerHorizontal,
      @NonNull ConstraintLayout content, @NonNull AppCompatCheckBox fbCheckbox,
      @NonNull Button finishBtn, @NonNull Button publishMoreBtn, @NonNull TextView sharedAll,
      @NonNull TextView textShare) {
    this.rootView = rootView;
    this.border = border;
    this.centerHorizontal = centerHorizontal;
    this.content = content;
    this.fbCheckbox = fbCheckbox;
    this.finishBtn = finishBtn;
    this.publishMoreBtn = publishMoreBtn;
    this.sharedAll = sharedAll;
    this.textShare = textShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedSharePuzzleSucceededContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedSharePuzzleSucceededContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is this layout's own root; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(
        com.rentania.mpuzzle.cn.R.layout.dialog_feed_share_puzzle_succeeded_content, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only inside rootView. When the parent dialog calls this, rootView is the
   * included child, so ids elsewhere in that dialog are not matched.
   */
  @NonNull
  public static DialogFeedSharePuzzleSucceededContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.center_horizontal;
      Guideline centerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontal == null) {
        break missingId;
      }

      // The cast happens after border and center_horizontal have been found. A root of another
      // type throws ClassCastException here and never reaches the remaining lookups; the
      // constructor call below repeats the same cast.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = com.rentania.mpuzzle.cn.R.id.fb_checkbox;
      AppCompatCheckBox fbCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fbCheckbox == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.finish_btn;
      Button finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.publish_more_btn;
      Button publishMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishMoreBtn == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.shared_all;
      TextView sharedAll = ViewBindings.findChildViewById(rootView, id);
      if (sharedAll == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      return new DialogFeedSharePuzzleSucceededContentBinding((ConstraintLayout) rootView, border,
          centerHorizontal, content, fbCheckbox, finishBtn, publishMoreBtn, sharedAll, textShare);
    }
    // id still holds the value from the lookup that failed, so getResourceName reports that view.
    // For example, with finish_btn absent, the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
