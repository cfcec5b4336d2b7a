/*
 * Wraps the item_subscribe_pager_adapter layout: a RelativeLayout root with a RoundedImageView and
 * a second ImageView with id shield. Callers either inflate the layout through one of the inflate
 * overloads or bind an existing root. Both paths end in bind, which looks up the two children and
 * fails with a NullPointerException naming the first one that is absent.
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

import com.rentania.mpuzzle.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSubscribePagerAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final ImageView shield;

  private ItemSubscribePagerAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull ImageView shield) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.shield = shield;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribePagerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribePagerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself. When attachToParent is true
    // the root is added to the parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscribe_pager_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribePagerAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view;
      // The lookup's result type is inferred from the variable, so a view with this id that is not
      // a RoundedImageView fails with ClassCastException rather than with the missing-view
      // exception.
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shield;
      ImageView shield = ViewBindings.findChildViewById(rootView, id);
      if (shield == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast still requires the root to be a
      // RelativeLayout.
      return new ItemSubscribePagerAdapterBinding((RelativeLayout) rootView, imageView, shield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
