/*
 * Wraps a filter_selector_item view tree in a holder that exposes its image, a cover image and the
 * root RelativeLayout itself. The inflate overloads create the tree and delegate to bind. Bind
 * looks up the two image children in order and stops at the first missing one with a
 * NullPointerException naming its resource.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class FilterSelectorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * This is the same object as rootView; bind fills both fields from the one cast root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView selectorCover;

  private FilterSelectorItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout root, @NonNull ImageView selectorCover) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.selectorCover = selectorCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.filter_selector_item,
        parent, false);
    // Attaching is done here rather than by the inflater, so a null parent with attachToParent
    // true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectorItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This view is not looked up by id, since the root view itself fills the field, so it has no
      // missing-id case. The cast still throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = com.rentania.mpuzzle.cn.R.id.selector_cover;
      ImageView selectorCover = ViewBindings.findChildViewById(rootView, id);
      if (selectorCover == null) {
        break missingId;
      }

      return new FilterSelectorItemBinding((RelativeLayout) rootView, image, root, selectorCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
