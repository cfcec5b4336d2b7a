/*
 * Binds a small layout whose FrameLayout root holds a ClickableImageView and a CircleProgressBar,
 * exposing both as final fields. Either inflate overload inflates the layout and passes it to
 * bind. bind looks up the two views in order, throws naming the first missing id, and otherwise
 * builds the instance through the private constructor.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class CloudLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView cloudBtn;

  @NonNull
  public final CircleProgressBar cloudDownloadProgressBar;

  /**
   * Private so that only bind, after both lookups succeed, can create an instance.
   */
  private CloudLayoutBinding(@NonNull FrameLayout rootView, @NonNull ClickableImageView cloudBtn,
      @NonNull CircleProgressBar cloudDownloadProgressBar) {
    this.rootView = rootView;
    this.cloudBtn = cloudBtn;
    this.cloudDownloadProgressBar = cloudDownloadProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false here so the inflater returns the layout root; a true
    // attachToParent is honoured by the addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A null lookup jumps out of this block with id set to the failed view's id; otherwise both
    // views are found and the return inside runs.
    missingId: {
      id = R.id.cloud_btn;
      // The generic result is cast on assignment, so a view under this id that is not a
      // ClickableImageView throws ClassCastException rather than giving null.
      ClickableImageView cloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (cloudBtn == null) {
        break missingId;
      }

      id = R.id.cloud_download_progress_bar;
      CircleProgressBar cloudDownloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cloudDownloadProgressBar == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new CloudLayoutBinding((FrameLayout) rootView, cloudBtn, cloudDownloadProgressBar);
    }
    // getResourceName converts the failed id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
