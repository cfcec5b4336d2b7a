/*
 * Binds the fragment_puzzle_selector layout, whose root is a ConstraintLayout, to typed fields.
 * Every field is required: bind looks up each id in turn, throws naming the first one missing, and
 * wraps the included cloud layout in its own CloudLayoutBinding. The root serves both as rootView
 * and as puzzleSelectorPuzzleSelector.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentPuzzleSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline buttonsTopEdge;

  /**
   * Never null here, unlike in the package selector binding, because this bind treats cloud_layout
   * as required.
   */
  @NonNull
  public final CloudLayoutBinding cloudLayout;

  @NonNull
  public final ImageView cornerDecorCenter;

  @NonNull
  public final ClickableImageView deleteBtn;

  @NonNull
  public final ImageView leftDecoration;

  /**
   * Same object as the root, taken by a cast rather than looked up by id.
   */
  @NonNull
  public final ConstraintLayout puzzleSelectorPuzzleSelector;

  @NonNull
  public final RecyclerView puzzlesList;

  @NonNull
  public final ImageView rightDecoration;

  private FragmentPuzzleSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline buttonsTopEdge, @NonNull CloudLayoutBinding cloudLayout,
      @NonNull ImageView cornerDecorCenter, @NonNull ClickableImageView deleteBtn,
      @NonNull ImageView leftDecoration, @NonNull ConstraintLayout puzzleSelectorPuzzleSelector,
      @NonNull RecyclerView puzzlesList, @NonNull ImageView rightDecoration) {
    this.rootView = rootView;
    this.buttonsTopEdge = buttonsTopEdge;
    this.cloudLayout = cloudLayout;
    this.cornerDecorCenter = cornerDecorCenter;
    this.deleteBtn = deleteBtn;
    this.leftDecoration = leftDecoration;
    this.puzzleSelectorPuzzleSelector = puzzleSelectorPuzzleSelector;
    this.puzzlesList = puzzlesList;
    this.rightDecoration = rightDecoration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPuzzleSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuzzleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, not parent. Attaching, if
    // requested, follows through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_puzzle_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPuzzleSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Checks run in field order, so a layout lacking both delete_btn and puzzles_list reports
    // delete_btn.
    missingId: {
      id = R.id.buttons_top_edge;
      Guideline buttonsTopEdge = ViewBindings.findChildViewById(rootView, id);
      if (buttonsTopEdge == null) {
        break missingId;
      }
      id = R.id.cloud_layout;
      View cloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudLayout == null) {
        break missingId;
      }
      // Called only after the null check, so the included layout must be present for the outer
      // binding to exist.
      CloudLayoutBinding cloudLayout_binding = CloudLayoutBinding.bind(cloudLayout);
      id = R.id.corner_decor_center;
      ImageView cornerDecorCenter = ViewBindings.findChildViewById(rootView, id);
      if (cornerDecorCenter == null) {
        break missingId;
      }
      id = R.id.delete_btn;
      ClickableImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }
      id = R.id.left_decoration;
      ImageView leftDecoration = ViewBindings.findChildViewById(rootView, id);
      if (leftDecoration == null) {
        break missingId;
      }
      // The cast sits mid-sequence. A root that is not a ConstraintLayout throws
      // ClassCastException once the earlier checks pass, before puzzles_list is checked.
      ConstraintLayout puzzleSelectorPuzzleSelector = (ConstraintLayout) rootView;
      id = R.id.puzzles_list;
      RecyclerView puzzlesList = ViewBindings.findChildViewById(rootView, id);
      if (puzzlesList == null) {
        break missingId;
      }
      id = R.id.right_decoration;
      ImageView rightDecoration = ViewBindings.findChildViewById(rootView, id);
      if (rightDecoration == null) {
        break missingId;
      }
      return new FragmentPuzzleSelectorBinding((ConstraintLayout) rootView, buttonsTopEdge,
          cloudLayout_binding, cornerDecorCenter, deleteBtn, leftDecoration,
          puzzleSelectorPuzzleSelector, puzzlesList, rightDecoration);
    }
    // Resolves the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
