/*
 * Binds the difficulty selection list layout, a ConstraintLayout root holding two background
 * views, a crown image, a spacer view, a top Space and a ViewPager. Both inflate overloads inflate
 * the layout detached and end in bind on the inflated root. bind resolves the six child ids in
 * order and throws on the first one it cannot find, so a returned binding has no null fields.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rentania.mpuzzle.cn.R;

public final class DialogDifficultySelectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstPartBg;

  @NonNull
  public final ImageView itemSelectedCrown;

  @NonNull
  public final View secondPartBg;

  /**
   * Typed as a plain View, so any view class in the layout may carry this id without breaking the
   * lookup.
   */
  @NonNull
  public final View selectedItemSpace;

  @NonNull
  public final Space topSide;

  @NonNull
  public final ViewPager viewPager;

  private DialogDifficultySelectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstPartBg, @NonNull ImageView itemSelectedCrown,
      @NonNull View secondPartBg, @NonNull View selectedItemSpace, @NonNull Space topSide,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.firstPartBg = firstPartBg;
    this.itemSelectedCrown = itemSelectedCrown;
    this.secondPartBg = secondPartBg;
    this.selectedItemSpace = selectedItemSpace;
    this.topSide = topSide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static DialogDifficultySelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDifficultySelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params for the root, and
    // attaching is done separately so that bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.dialog_difficulty_selection_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout; the cast in the constructor call throws
   * ClassCastException otherwise, and that cast runs only after all six lookups succeed.
   */
  @NonNull
  public static DialogDifficultySelectionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.firstPartBg;
      View firstPartBg = ViewBindings.findChildViewById(rootView, id);
      if (firstPartBg == null) {
        break missingId;
      }

      id = R.id.itemSelectedCrown;
      ImageView itemSelectedCrown = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedCrown == null) {
        break missingId;
      }

      id = R.id.secondPartBg;
      View secondPartBg = ViewBindings.findChildViewById(rootView, id);
      if (secondPartBg == null) {
        break missingId;
      }

      id = R.id.selectedItemSpace;
      View selectedItemSpace = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemSpace == null) {
        break missingId;
      }

      id = R.id.topSide;
      Space topSide = ViewBindings.findChildViewById(rootView, id);
      if (topSide == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogDifficultySelectionListBinding((ConstraintLayout) rootView, firstPartBg,
          itemSelectedCrown, secondPartBg, selectedItemSpace, topSide, viewPager);
    }
    // Turns the failed id into its resource name for the message; an id unknown to the resources
    // raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
