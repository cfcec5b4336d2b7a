/*
 * Binds a ConstraintLayout root and three views found inside it by id: two ConstraintLayout cards
 * and a Guideline. The inflate overloads create the view tree from the layout resource, attach it
 * only when asked, and pass it to bind. bind resolves the ids in order and builds the binding once
 * all three exist. Otherwise it throws, naming the first id not found. The final fields keep the
 * binding tied to the views found during that one bind call.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardRewardBonusCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardCoins;

  @NonNull
  public final ConstraintLayout cardVideo;

  @NonNull
  public final Guideline centerGuideline;

  private DialogCardRewardBonusCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardCoins, @NonNull ConstraintLayout cardVideo,
      @NonNull Guideline centerGuideline) {
    // Fields are assigned from arguments bind has already null-checked, so none of them can be
    // null afterwards.
    this.rootView = rootView;
    this.cardCoins = cardCoins;
    this.cardVideo = cardVideo;
    this.centerGuideline = centerGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardBonusCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardBonusCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind always receives the layout's own root; attachment
    // follows separately.
    View root = inflater.inflate(R.layout.dialog_card_reward_bonus_coins, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardBonusCoinsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    missingId: {
      id = R.id.card_coins;
      ConstraintLayout cardCoins = ViewBindings.findChildViewById(rootView, id);
      if (cardCoins == null) {
        break missingId;
      }

      id = R.id.card_video;
      ConstraintLayout cardVideo = ViewBindings.findChildViewById(rootView, id);
      if (cardVideo == null) {
        break missingId;
      }

      // Last lookup; reaching it means both card_coins and card_video were found.
      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root class throws
      // ClassCastException after all lookups have passed.
      return new DialogCardRewardBonusCoinsBinding((ConstraintLayout) rootView, cardCoins,
          cardVideo, centerGuideline);
    }
    // Example: if card_coins exists but card_video does not, id holds R.id.card_video, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
