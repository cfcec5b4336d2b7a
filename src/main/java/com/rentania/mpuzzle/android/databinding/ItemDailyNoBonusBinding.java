/*
 * Binds the plain daily item layout: a ConstraintLayout root with five images and one text view.
 * Its six ids are a subset of those ItemDailyLockedBonusBinding reads, but it inflates its own
 * layout resource. Inflation goes through bind, which returns a holder only when every id
 * resolves. Otherwise bind throws with the name of the first missing one.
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

public final class ItemDailyNoBonusBinding implements ViewBinding {
  /**
   * Same view object given to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Any instance has all six public fields non-null, because bind aborts before the constructor
   * when a view is missing.
   */
  @NonNull
  public final ImageView bottomRibbon;

  @NonNull
  public final ImageView dailyImage;

  @NonNull
  public final ImageView firstFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView stub;

  @NonNull
  public final ImageView topRibbon;

  /**
   * Private; bind is the only caller, after all lookups succeed.
   */
  private ItemDailyNoBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomRibbon, @NonNull ImageView dailyImage, @NonNull ImageView firstFrame,
      @NonNull TextView firstText, @NonNull ImageView stub, @NonNull ImageView topRibbon) {
    this.rootView = rootView;
    this.bottomRibbon = bottomRibbon;
    this.dailyImage = dailyImage;
    this.firstFrame = firstFrame;
    this.firstText = firstText;
    this.stub = stub;
    this.topRibbon = topRibbon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyNoBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyNoBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the item root for bind. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_daily_no_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyNoBonusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The first null lookup breaks out with its id kept, skipping the remaining lookups.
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

      id = R.id.stub;
      ImageView stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.top_ribbon;
      ImageView topRibbon = ViewBindings.findChildViewById(rootView, id);
      if (topRibbon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDailyNoBonusBinding((ConstraintLayout) rootView, bottomRibbon, dailyImage,
          firstFrame, firstText, stub, topRibbon);
    }
    // The exception names the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
