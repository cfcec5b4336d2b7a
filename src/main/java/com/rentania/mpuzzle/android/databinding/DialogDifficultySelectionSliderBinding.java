/*
 * Binds the difficulty slider layout, a ConstraintLayout holding a seek bar, a separate background
 * view for it, and two LinearLayout containers named for dots and points. Both inflate overloads
 * inflate the layout detached and then call bind on the new root. bind checks the four ids in
 * order and either returns a binding with every field set or throws naming the first id it could
 * not find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DialogDifficultySelectionSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout difficultyDotContainer;

  @NonNull
  public final LinearLayout difficultyPointContainer;

  @NonNull
  public final AppCompatSeekBar difficultySeekBar;

  /**
   * Held as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View difficultySeekBarBackground;

  private DialogDifficultySelectionSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout difficultyDotContainer,
      @NonNull LinearLayout difficultyPointContainer, @NonNull AppCompatSeekBar difficultySeekBar,
      @NonNull View difficultySeekBarBackground) {
    this.rootView = rootView;
    this.difficultyDotContainer = difficultyDotContainer;
    this.difficultyPointContainer = difficultyPointContainer;
    this.difficultySeekBar = difficultySeekBar;
    this.difficultySeekBarBackground = difficultySeekBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDifficultySelectionSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDifficultySelectionSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root; attaching happens afterwards
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_difficulty_selection_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast in the constructor call; that cast runs
   * only after all four lookups succeed.
   */
  @NonNull
  public static DialogDifficultySelectionSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.difficultyDotContainer;
      LinearLayout difficultyDotContainer = ViewBindings.findChildViewById(rootView, id);
      if (difficultyDotContainer == null) {
        break missingId;
      }

      id = R.id.difficultyPointContainer;
      LinearLayout difficultyPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (difficultyPointContainer == null) {
        break missingId;
      }

      id = R.id.difficultySeekBar;
      // Typed as AppCompatSeekBar, so the view with this id must be that class or a subclass of
      // it.
      AppCompatSeekBar difficultySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (difficultySeekBar == null) {
        break missingId;
      }

      id = R.id.difficultySeekBarBackground;
      View difficultySeekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (difficultySeekBarBackground == null) {
        break missingId;
      }

      return new DialogDifficultySelectionSliderBinding((ConstraintLayout) rootView,
          difficultyDotContainer, difficultyPointContainer, difficultySeekBar,
          difficultySeekBarBackground);
    }
    // Converts the failed id into its resource name for the exception text; an id unknown to the
    // resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
