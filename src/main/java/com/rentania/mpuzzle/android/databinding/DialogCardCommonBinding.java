/*
 * Binds the card text and five ConstraintLayout Guidelines of the common card layout, which is
 * inflated directly into a caller-given parent. inflate attaches the layout to parent and hands
 * parent to bind. bind looks up each required id in a fixed order and builds the binding only when
 * all six are found.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class DialogCardCommonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline bottomImageGuideline;

  /**
   * cardText is the only child here that is not a Guideline; because the variable is typed
   * StrokedTextView, a view of another type with this id fails with ClassCastException at bind
   * time.
   */
  @NonNull
  public final StrokedTextView cardText;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline topGuideline;

  private DialogCardCommonBinding(@NonNull View rootView, @NonNull Guideline bottomGuideline,
      @NonNull Guideline bottomImageGuideline, @NonNull StrokedTextView cardText,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.bottomImageGuideline = bottomImageGuideline;
    this.cardText = cardText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // parent is passed as root with no attach flag, so LayoutInflater attaches the inflated views
    // to it and the views live directly under parent.
    inflater.inflate(R.layout.dialog_card_common, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogCardCommonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom and the first missing id wins: if both left_guideline and
    // top_guideline are absent, only left_guideline is reported because it is checked earlier.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_image_guideline;
      Guideline bottomImageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageGuideline == null) {
        break missingId;
      }

      id = R.id.card_text;
      StrokedTextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      return new DialogCardCommonBinding(rootView, bottomGuideline, bottomImageGuideline, cardText,
          leftGuideline, rightGuideline, topGuideline);
    }
    // getResourceName turns the numeric id into a readable name for the error message, and it
    // throws Resources.NotFoundException itself if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
