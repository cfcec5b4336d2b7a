/*
 * Binds fragment_feed_image_picker_center_buttons, a ConstraintLayout holding a camera button, a
 * gallery button and a vertical Guideline. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing ID. The container field is the root view itself,
 * so rootView and centerButtonsContainer hold the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentFeedImagePickerCenterButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView cameraBtn;

  @NonNull
  public final ConstraintLayout centerButtonsContainer;

  @NonNull
  public final ImageView galleryBtn;

  /**
   * A ConstraintLayout Guideline used for positioning. bind treats it as a required child like the
   * buttons.
   */
  @NonNull
  public final Guideline vertGuideline;

  private FragmentFeedImagePickerCenterButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView cameraBtn,
      @NonNull ConstraintLayout centerButtonsContainer, @NonNull ImageView galleryBtn,
      @NonNull Guideline vertGuideline) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.centerButtonsContainer = centerButtonsContainer;
    this.galleryBtn = galleryBtn;
    this.vertGuideline = vertGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedImagePickerCenterButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedImagePickerCenterButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. An attachToParent of true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_feed_image_picker_center_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedImagePickerCenterButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_btn;
      ClickableImageView cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      // Taken directly from the root rather than looked up, since the container is the root
      // itself. The cast throws ClassCastException for any other root type.
      ConstraintLayout centerButtonsContainer = (ConstraintLayout) rootView;

      id = R.id.gallery_btn;
      ImageView galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.vert_guideline;
      Guideline vertGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vertGuideline == null) {
        break missingId;
      }

      return new FragmentFeedImagePickerCenterButtonsBinding((ConstraintLayout) rootView, cameraBtn,
          centerButtonsContainer, galleryBtn, vertGuideline);
    }
    // Reached only through a break, with id naming camera_btn, gallery_btn or vert_guideline,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
