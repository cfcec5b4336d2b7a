/*
 * Binds dialog_card_stars_content, a ConstraintLayout holding six ViewStub placeholders, star1 to
 * star6, together with Guideline views named after them. inflate creates the layout and bind
 * fetches each stub and guideline by ID. Through the public fields, callers can later inflate a
 * stub or move a guideline. The root is exposed twice, through getRoot and as starsContent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardStarsContentBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout as starsContent; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the ViewStub object itself. After ViewStub.inflate, the stub is removed from
   * its parent, so this reference no longer points to a view in the layout.
   */
  @NonNull
  public final ViewStub star1;

  /**
   * Guidelines exist as top lines only for star1 and star2, only as a left line for star5, and as
   * both for star3, star4 and star6, nine in all.
   */
  @NonNull
  public final Guideline star1Top;

  @NonNull
  public final ViewStub star2;

  @NonNull
  public final Guideline star2Top;

  @NonNull
  public final ViewStub star3;

  @NonNull
  public final Guideline star3Left;

  @NonNull
  public final Guideline star3Top;

  @NonNull
  public final ViewStub star4;

  @NonNull
  public final Guideline star4Left;

  @NonNull
  public final Guideline star4Top;

  @NonNull
  public final ViewStub star5;

  @NonNull
  public final Guideline star5Left;

  @NonNull
  public final ViewStub star6;

  @NonNull
  public final Guideline star6Left;

  @NonNull
  public final Guideline star6Top;

  /**
   * Same object as rootView, obtained by casting the root rather than by ID lookup.
   */
  @NonNull
  public final ConstraintLayout starsContent;

  private DialogCardStarsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub star1, @NonNull Guideline star1Top, @NonNull ViewStub star2,
      @NonNull Guideline star2Top, @NonNull ViewStub star3, @NonNull Guideline star3Left,
      @NonNull Guideline star3Top, @NonNull ViewStub star4, @NonNull Guideline star4Left,
      @NonNull Guideline star4Top, @NonNull ViewStub star5, @NonNull Guideline star5Left,
      @NonNull ViewStub star6, @NonNull Guideline star6Left, @NonNull Guideline star6Top,
      @NonNull ConstraintLayout starsContent) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star1Top = star1Top;
    this.star2 = star2;
    this.star2Top = star2Top;
    this.star3 = star3;
    this.star3Left = star3Left;
    this.star3Top = star3Top;
    this.star4 = star4;
    this.star4Left = star4Left;
    this.star4Top = star4Top;
    this.star5 = star5;
    this.star5Left = star5Left;
    this.star6 = star6;
    this.star6Left = star6Left;
    this.star6Top = star6Top;
    this.starsContent = starsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardStarsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout parameters; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardStarsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root, which bind expects. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_card_stars_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardStarsContentBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in field order, each setting id first, so the first missing view ends
    // the block and its ID is the one reported.
    missingId: {
      // bind has to run while the stubs are still in the tree. Once a stub has been inflated and
      // replaced, the lookup no longer yields a ViewStub, and bind fails with an exception.
      id = R.id.star1;
      ViewStub star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star1_top;
      Guideline star1Top = ViewBindings.findChildViewById(rootView, id);
      if (star1Top == null) {
        break missingId;
      }

      id = R.id.star2;
      ViewStub star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star2_top;
      Guideline star2Top = ViewBindings.findChildViewById(rootView, id);
      if (star2Top == null) {
        break missingId;
      }

      id = R.id.star3;
      ViewStub star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star3_left;
      Guideline star3Left = ViewBindings.findChildViewById(rootView, id);
      if (star3Left == null) {
        break missingId;
      }

      id = R.id.star3_top;
      Guideline star3Top = ViewBindings.findChildViewById(rootView, id);
      if (star3Top == null) {
        break missingId;
      }

      id = R.id.star4;
      ViewStub star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star4_left;
      Guideline star4Left = ViewBindings.findChildViewById(rootView, id);
      if (star4Left == null) {
        break missingId;
      }

      id = R.id.star4_top;
      Guideline star4Top = ViewBindings.findChildViewById(rootView, id);
      if (star4Top == null) {
        break missingId;
      }

      id = R.id.star5;
      ViewStub star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.star5_left;
      Guideline star5Left = ViewBindings.findChildViewById(rootView, id);
      if (star5Left == null) {
        break missingId;
      }

      id = R.id.star6;
      ViewStub star6 = ViewBindings.findChildViewById(rootView, id);
      if (star6 == null) {
        break missingId;
      }

      id = R.id.star6_left;
      Guideline star6Left = ViewBindings.findChildViewById(rootView, id);
      if (star6Left == null) {
        break missingId;
      }

      id = R.id.star6_top;
      Guideline star6Top = ViewBindings.findChildViewById(rootView, id);
      if (star6Top == null) {
        break missingId;
      }

      // Unlike the lookups, this cast comes last. A root that is a ViewGroup but not a
      // ConstraintLayout passes all fifteen lookups and then throws ClassCastException. A root
      // that is not a ViewGroup at all finds no children, so it fails at star1 instead.
      ConstraintLayout starsContent = (ConstraintLayout) rootView;

      // rootView is cast a second time for the root field, so rootView and starsContent are the
      // same object.
      return new DialogCardStarsContentBinding((ConstraintLayout) rootView, star1, star1Top, star2,
          star2Top, star3, star3Left, star3Top, star4, star4Left, star4Top, star5, star5Left, star6,
          star6Left, star6Top, starsContent);
    }
    // Example: with star1 through star4 and star4's top guideline removed, id holds star4_top's ID
    // when the block breaks, and the message ends in id/star4_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
