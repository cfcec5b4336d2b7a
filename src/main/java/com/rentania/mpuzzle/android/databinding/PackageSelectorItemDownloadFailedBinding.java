/*
 * Binds the download-failed package selector row. The root is a RelativeLayout, also exposed as
 * container, holding a delete button, an image, a background, a name label and a start-download
 * button. inflate creates the layout and passes its root to bind. bind first casts the root, then
 * looks up five required children in order, and throws a NullPointerException naming the first
 * absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class PackageSelectorItemDownloadFailedBinding implements ViewBinding {
  /**
   * Same object as container: bind stores the root view in both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child lookup: this is the root itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ClickableImageView deleteButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ClickableImageView startDownload;

  private PackageSelectorItemDownloadFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ClickableImageView deleteButton,
      @NonNull ImageView image, @NonNull ImageView itemBg, @NonNull TextView name,
      @NonNull ClickableImageView startDownload) {
    this.rootView = rootView;
    this.container = container;
    this.deleteButton = deleteButton;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.startDownload = startDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectorItemDownloadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageSelectorItemDownloadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the row root, not the parent; attaching happens just
    // below when asked.
    View root = inflater.inflate(R.layout.package_selector_item_download_failed, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageSelectorItemDownloadFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when children are also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      // From here id tracks each lookup (delete_button, image, item_bg, name, start_download), so
      // a break leaves it on the first missing child.
      id = R.id.delete_button;
      ClickableImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.start_download;
      ClickableImageView startDownload = ViewBindings.findChildViewById(rootView, id);
      if (startDownload == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, which receives the same object as
      // container.
      return new PackageSelectorItemDownloadFailedBinding((RelativeLayout) rootView, container,
          deleteButton, image, itemBg, name, startDownload);
    }
    // Only reached on a missing child; its id becomes a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
