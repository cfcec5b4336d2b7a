/*
 * Binds fragment_feed_image_picker to fields, six of them required and two optional. inflate
 * builds the tree and passes it to bind, which looks up each child under the ConstraintLayout
 * root. A missing required view ends the labeled block, and the ID left in id is reported in a
 * NullPointerException. cameraBtnBottomText and horDivider are looked up without a null check, so
 * callers must handle null for those two fields.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.BackButton;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class FragmentFeedImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButton backBtn;

  @NonNull
  public final ClickableImageView cameraBtnBottom;

  /**
   * Null when the inflated tree has no camera_btn_bottom_text view. bind never fails because it is
   * absent.
   */
  @Nullable
  public final TextView cameraBtnBottomText;

  @NonNull
  public final ImageView galleryBtnBottom;

  /**
   * Optional like cameraBtnBottomText: null when no hor_divider view is found.
   */
  @Nullable
  public final View horDivider;

  @NonNull
  public final RecyclerView imagesView;

  @NonNull
  public final ConstraintLayout listWithButtonsContainer;

  @NonNull
  public final RelativeLayout topPanel;

  private FragmentFeedImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButton backBtn, @NonNull ClickableImageView cameraBtnBottom,
      @Nullable TextView cameraBtnBottomText, @NonNull ImageView galleryBtnBottom,
      @Nullable View horDivider, @NonNull RecyclerView imagesView,
      @NonNull ConstraintLayout listWithButtonsContainer, @NonNull RelativeLayout topPanel) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cameraBtnBottom = cameraBtnBottom;
    this.cameraBtnBottomText = cameraBtnBottomText;
    this.galleryBtnBottom = galleryBtnBottom;
    this.horDivider = horDivider;
    this.imagesView = imagesView;
    this.listWithButtonsContainer = listWithButtonsContainer;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_image_picker, parent, false);
    // An attachToParent of true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedImagePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      BackButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.camera_btn_bottom;
      ClickableImageView cameraBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtnBottom == null) {
        break missingId;
      }

      id = R.id.camera_btn_bottom_text;
      // Not checked. id is overwritten by the next lookup, so this optional view never appears in
      // the missing-ID message.
      TextView cameraBtnBottomText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.gallery_btn_bottom;
      ImageView galleryBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtnBottom == null) {
        break missingId;
      }

      // Looked up without assigning id, since a null result here is allowed and never reaches the
      // error path.
      View horDivider = ViewBindings.findChildViewById(rootView, R.id.hor_divider);

      id = R.id.images_view;
      RecyclerView imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      id = R.id.list_with_buttons_container;
      ConstraintLayout listWithButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listWithButtonsContainer == null) {
        break missingId;
      }

      id = R.id.top_panel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The two optional views may be passed as null here. Every other argument has passed its
      // null check.
      return new FragmentFeedImagePickerBinding((ConstraintLayout) rootView, backBtn,
          cameraBtnBottom, cameraBtnBottomText, galleryBtnBottom, horDivider, imagesView,
          listWithButtonsContainer, topPanel);
    }
    // Only required views can lead here. For example, if top_panel is missing, id is
    // R.id.top_panel, because that was the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
