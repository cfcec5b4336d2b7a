/*
 * Binds the reward row layout: a LinearLayout root with coin, points and stars counters and a
 * point icon. It can be inflated on its own, and the image header binding also passes the view
 * found under rewardLayout to bind. bind resolves the four ids in order and throws on the first
 * missing one.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogDifficultySelectionRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsCount;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final TextView pointsCount;

  @NonNull
  public final TextView starsCount;

  private DialogDifficultySelectionRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinsCount, @NonNull ImageView pointIcon, @NonNull TextView pointsCount,
      @NonNull TextView starsCount) {
    this.rootView = rootView;
    this.coinsCount = coinsCount;
    this.pointIcon = pointIcon;
    this.pointsCount = pointsCount;
    this.starsCount = starsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDifficultySelectionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDifficultySelectionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent, when given, only shapes the root's layout params, and a true
    // attachToParent then requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_difficulty_selection_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Whatever view is passed here must be a LinearLayout, because the cast in the constructor call
   * throws ClassCastException otherwise; this also holds for the view the image header passes in.
   */
  @NonNull
  public static DialogDifficultySelectionRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coinsCount;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.pointIcon;
      ImageView pointIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.pointsCount;
      TextView pointsCount = ViewBindings.findChildViewById(rootView, id);
      if (pointsCount == null) {
        break missingId;
      }

      id = R.id.starsCount;
      TextView starsCount = ViewBindings.findChildViewById(rootView, id);
      if (starsCount == null) {
        break missingId;
      }

      // Built only after all four lookups succeeded, so every field is non-null.
      return new DialogDifficultySelectionRewardBinding((LinearLayout) rootView, coinsCount,
          pointIcon, pointsCount, starsCount);
    }
    // The message names only the first missing id in lookup order, for example coinsCount even if
    // pointsCount is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
