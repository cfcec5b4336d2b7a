/*
 * Binds the card reward probability dialog layout. inflate creates it and hands the root to bind,
 * which finds the border, the close image and the two probability texts, and reuses the root
 * itself as content. Fields are final and set once in the private constructor. Setting text or
 * listeners on them acts on the inflated dialog.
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

import com.evrito.mopub.R;

/**
 * Holds the views of dialog_card_reward_probability. The border ID comes from com.evrito.mopub.R,
 * while the layout and the other IDs come from com.rentania.mpuzzle.cn.R, so a view ID changed
 * in either R class must match the layout.
 */
public final class DialogCardRewardProbabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView close;

  /**
   * Same object as the one getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView probabilitiesText;

  @NonNull
  public final TextView probabilitiesTitle;

  private DialogCardRewardProbabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull ImageView close, @NonNull ConstraintLayout content,
      @NonNull TextView probabilitiesText, @NonNull TextView probabilitiesTitle) {
    this.rootView = rootView;
    this.border = border;
    this.close = close;
    this.content = content;
    this.probabilitiesText = probabilitiesText;
    this.probabilitiesTitle = probabilitiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardProbabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no container layout parameters until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardProbabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is qualified with the full class name because the imported R here is
    // com.evrito.mopub.R.
    View root = inflater.inflate(
        com.rentania.mpuzzle.cn.R.layout.dialog_card_reward_probability, parent, false);
    // attachToParent may only be true with a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardProbabilityBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that the code after this block can name whichever view
    // was missing; the order is border, close, probabilities_text, probabilities_title.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById searches only the
      // descendants of rootView and never matches rootView itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, and this is checked only after border and
      // close are found.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = com.rentania.mpuzzle.cn.R.id.probabilities_text;
      TextView probabilitiesText = ViewBindings.findChildViewById(rootView, id);
      if (probabilitiesText == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.probabilities_title;
      TextView probabilitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (probabilitiesTitle == null) {
        break missingId;
      }

      return new DialogCardRewardProbabilityBinding((ConstraintLayout) rootView, border, close,
          content, probabilitiesText, probabilitiesTitle);
    }
    // Example: a layout with every view but probabilities_title gets past the first three checks,
    // and id still holds the title's ID, so the message names it as
    // package:id/probabilities_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
