/*
 * Binds the fragment_edit_puzzle layout to typed, non-null fields, so callers reach its twelve
 * child views without their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each child in a fixed order and stops at the first missing one with a
 * NullPointerException that names that ID. The root must be a ConstraintLayout because bind casts
 * it. The fields are final and set once in the private constructor, so every instance holds a
 * complete set of views.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.EditView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentEditPuzzleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonCancel;

  @NonNull
  public final ImageView buttonFlipImage;

  @NonNull
  public final ImageView buttonRotateImage;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ConstraintLayout buttonsPanel;

  @NonNull
  public final ImageView decorBorder;

  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final EditView editView;

  @NonNull
  public final RecyclerView filtersList;

  @NonNull
  public final ImageView filtersListDecorEnd;

  @NonNull
  public final ImageView filtersListDecorStart;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no argument
   * reaches it as null.
   */
  private FragmentEditPuzzleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonCancel, @NonNull ImageView buttonFlipImage,
      @NonNull ImageView buttonRotateImage, @NonNull Button buttonSave,
      @NonNull ConstraintLayout buttonsPanel, @NonNull ImageView decorBorder,
      @NonNull ConstraintLayout editContainer, @NonNull EditView editView,
      @NonNull RecyclerView filtersList, @NonNull ImageView filtersListDecorEnd,
      @NonNull ImageView filtersListDecorStart, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonFlipImage = buttonFlipImage;
    this.buttonRotateImage = buttonRotateImage;
    this.buttonSave = buttonSave;
    this.buttonsPanel = buttonsPanel;
    this.decorBorder = decorBorder;
    this.editContainer = editContainer;
    this.editView = editView;
    this.filtersList = filtersList;
    this.filtersListDecorEnd = filtersListDecorEnd;
    this.filtersListDecorStart = filtersListDecorStart;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the inflater use parent only to build the
    // root's LayoutParams. attachToParent set to true needs a non-null parent, or addView has
    // nothing to call on.
    View root = inflater.inflate(R.layout.fragment_edit_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPuzzleBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a break leaves the labeled block it still holds
    // the ID of the view that was not found, and the code after the block can name it.
    int id;
    missingId: {
      id = R.id.button_cancel;
      // A null result means no view with this ID was found under the inflated root.
      ImageButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_flip_image;
      ImageView buttonFlipImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlipImage == null) {
        break missingId;
      }

      id = R.id.button_rotate_image;
      ImageView buttonRotateImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonRotateImage == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttons_panel;
      ConstraintLayout buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.decor_border;
      ImageView decorBorder = ViewBindings.findChildViewById(rootView, id);
      if (decorBorder == null) {
        break missingId;
      }

      id = R.id.edit_container;
      ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_view;
      EditView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.filters_list;
      RecyclerView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.filters_list_decor_end;
      ImageView filtersListDecorEnd = ViewBindings.findChildViewById(rootView, id);
      if (filtersListDecorEnd == null) {
        break missingId;
      }

      id = R.id.filters_list_decor_start;
      ImageView filtersListDecorStart = ViewBindings.findChildViewById(rootView, id);
      if (filtersListDecorStart == null) {
        break missingId;
      }

      // The progress ID comes from com.evrito.mopub.R rather than the app R, so renaming or
      // removing it there breaks this lookup even though the layout belongs to the app.
      id = com.evrito.mopub.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reaching this line means all twelve lookups succeeded. The cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new FragmentEditPuzzleBinding((ConstraintLayout) rootView, buttonCancel, buttonFlipImage,
          buttonRotateImage, buttonSave, buttonsPanel, decorBorder, editContainer, editView,
          filtersList, filtersListDecorEnd, filtersListDecorStart, progress);
    }
    // Example: if edit_view were missing, the lookups stop there with id set to R.id.edit_view.
    // The message then ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
