/*
 * Binds the download-in-progress package selector row: a RelativeLayout root with a progress bar,
 * an image and a background. inflate creates the layout and hands its root to bind, which finds
 * the three children in order. If any child is missing, bind throws a NullPointerException whose
 * message carries that child's resource name.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class PackageSelectorItemDownloadBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind obtains it by casting its argument to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemBg;

  private PackageSelectorItemDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadProgressBar, @NonNull ImageView image,
      @NonNull ImageView itemBg) {
    this.rootView = rootView;
    this.downloadProgressBar = downloadProgressBar;
    this.image = image;
    this.itemBg = itemBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the row root that bind expects; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.package_selector_item_download, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Checks download_progress_bar, then image, then item_bg. id always names the current lookup,
    // so the first gap stops the search and is the one reported.
    missingId: {
      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children exist.
      return new PackageSelectorItemDownloadBinding((RelativeLayout) rootView, downloadProgressBar,
          image, itemBg);
    }
    // Maps the missing child's numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
