/*
 * Binds the dialog_card_reward_probability_info layout, whose RelativeLayout root holds two text
 * views. inflate creates it and calls bind. bind casts the root to serve as probabilityPrizes and
 * looks up probability_prizes_details and probability_prizes_text beneath it. If either lookup
 * fails, it throws NullPointerException naming the missing ID.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardRewardProbabilityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind passes the one cast root for both.
   */
  @NonNull
  public final RelativeLayout probabilityPrizes;

  @NonNull
  public final TextView probabilityPrizesDetails;

  @NonNull
  public final TextView probabilityPrizesText;

  private DialogCardRewardProbabilityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout probabilityPrizes, @NonNull TextView probabilityPrizesDetails,
      @NonNull TextView probabilityPrizesText) {
    this.rootView = rootView;
    this.probabilityPrizes = probabilityPrizes;
    this.probabilityPrizesDetails = probabilityPrizesDetails;
    this.probabilityPrizesText = probabilityPrizesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardProbabilityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardProbabilityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind needs. If the caller
    // asks to attach, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_card_reward_probability_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardProbabilityInfoBinding bind(@NonNull View rootView) {
    int id;
    // Only the two text views are searched for, details first. If both are missing, only
    // probability_prizes_details is named in the exception.
    missingId: {
      // The root is cast instead of found, since findChildViewById looks only below rootView. A
      // root of any other type fails here with ClassCastException before any lookup runs.
      RelativeLayout probabilityPrizes = (RelativeLayout) rootView;

      id = R.id.probability_prizes_details;
      TextView probabilityPrizesDetails = ViewBindings.findChildViewById(rootView, id);
      if (probabilityPrizesDetails == null) {
        break missingId;
      }

      id = R.id.probability_prizes_text;
      TextView probabilityPrizesText = ViewBindings.findChildViewById(rootView, id);
      if (probabilityPrizesText == null) {
        break missingId;
      }

      return new DialogCardRewardProbabilityInfoBinding((RelativeLayout) rootView,
          probabilityPrizes, probabilityPrizesDetails, probabilityPrizesText);
    }
    // The exception carries the resource name, for example one ending in
    // id/probability_prizes_text when only the details view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
