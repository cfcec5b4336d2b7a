/*
 * Binds so_detail_item, resolving eighteen child views of a ConstraintLayout root into typed final
 * fields: buttons, like and comment containers with their counters, cover and mask images, status
 * and delete plates, a medal, a profile image, two progress bars and several text views. inflate
 * builds the hierarchy and delegates to bind, which looks up each id in field order and aborts on
 * the first absent one with an exception naming it. Every field is required, so a layout variant
 * lacking any of these ids cannot be bound.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SoDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnComments;

  /**
   * btnDownload and btnPlay are typed as Button, so any Button subclass used in the layout still
   * passes the lookup.
   */
  @NonNull
  public final Button btnDownload;

  @NonNull
  public final LinearLayout btnLikes;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ImageView deletePlate;

  /**
   * Declared as Material's ShapeableImageView, as is maskImage; a plain ImageView under
   * image_cover or mask_image makes bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imageCover;

  @NonNull
  public final ImageView likesImage;

  /**
   * loadProgressbar comes from the app's load_progressbar id and progressBar from a separate R
   * class; both are ProgressBars, so keep the two ids distinct when editing the layout.
   */
  @NonNull
  public final ProgressBar loadProgressbar;

  @NonNull
  public final ShapeableImageView maskImage;

  @NonNull
  public final ImageView medal;

  /**
   * Typed as the app's ClickableImageView; the view under profile_image must be that class or a
   * subclass.
   */
  @NonNull
  public final ClickableImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressGroup;

  @NonNull
  public final FrameLayout statusPlate;

  @NonNull
  public final TextView textComments;

  @NonNull
  public final TextView textLikes;

  @NonNull
  public final TextView titleImg;

  @NonNull
  public final TextView userText;

  /**
   * Arguments follow field order, and many share a type (four TextViews, three LinearLayouts,
   * three ImageViews, two each of Button, ProgressBar and ShapeableImageView), so swapping two of
   * the same type would compile yet bind the wrong views.
   */
  private SoDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnComments, @NonNull Button btnDownload,
      @NonNull LinearLayout btnLikes, @NonNull Button btnPlay, @NonNull ImageView deletePlate,
      @NonNull ShapeableImageView imageCover, @NonNull ImageView likesImage,
      @NonNull ProgressBar loadProgressbar, @NonNull ShapeableImageView maskImage,
      @NonNull ImageView medal, @NonNull ClickableImageView profileImage,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressGroup,
      @NonNull FrameLayout statusPlate, @NonNull TextView textComments,
      @NonNull TextView textLikes, @NonNull TextView titleImg, @NonNull TextView userText) {
    this.rootView = rootView;
    this.btnComments = btnComments;
    this.btnDownload = btnDownload;
    this.btnLikes = btnLikes;
    this.btnPlay = btnPlay;
    this.deletePlate = deletePlate;
    this.imageCover = imageCover;
    this.likesImage = likesImage;
    this.loadProgressbar = loadProgressbar;
    this.maskImage = maskImage;
    this.medal = medal;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.statusPlate = statusPlate;
    this.textComments = textComments;
    this.textLikes = textLikes;
    this.titleImg = titleImg;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment happens below only when the caller asks for it.
    View root = inflater.inflate(R.layout.so_detail_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so a break leaves id at the failed lookup; a layout
    // missing both btn_play and user_text reports btn_play, because it is checked first.
    missingId: {
      id = R.id.btn_comments;
      LinearLayout btnComments = ViewBindings.findChildViewById(rootView, id);
      if (btnComments == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_likes;
      LinearLayout btnLikes = ViewBindings.findChildViewById(rootView, id);
      if (btnLikes == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.delete_plate;
      ImageView deletePlate = ViewBindings.findChildViewById(rootView, id);
      if (deletePlate == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.likes_image;
      ImageView likesImage = ViewBindings.findChildViewById(rootView, id);
      if (likesImage == null) {
        break missingId;
      }

      id = R.id.load_progressbar;
      ProgressBar loadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressbar == null) {
        break missingId;
      }

      id = R.id.mask_image;
      ShapeableImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ClickableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // This id comes from com.evrito.mopub.R instead of R.ViewIds, so the layout's progress bar
      // must use that library's id.
      id = com.evrito.mopub.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_group;
      LinearLayout progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.status_plate;
      FrameLayout statusPlate = ViewBindings.findChildViewById(rootView, id);
      if (statusPlate == null) {
        break missingId;
      }

      id = R.id.text_comments;
      TextView textComments = ViewBindings.findChildViewById(rootView, id);
      if (textComments == null) {
        break missingId;
      }

      id = R.id.text_likes;
      TextView textLikes = ViewBindings.findChildViewById(rootView, id);
      if (textLikes == null) {
        break missingId;
      }

      id = R.id.title_img;
      TextView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null, so every @NonNull field is set.
      return new SoDetailItemBinding((ConstraintLayout) rootView, btnComments, btnDownload,
          btnLikes, btnPlay, deletePlate, imageCover, likesImage, loadProgressbar, maskImage, medal,
          profileImage, progressBar, progressGroup, statusPlate, textComments, textLikes, titleImg,
          userText);
    }
    // Only reached by a break; getResourceName turns the failed numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
