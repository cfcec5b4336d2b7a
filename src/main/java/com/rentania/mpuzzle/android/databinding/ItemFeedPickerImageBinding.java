/*
 * Wraps the item_feed_picker_image layout, a custom feed item root holding one rounded image view,
 * icon_view. inflate builds the tree and hands its root to bind, which finds the image by ID and
 * builds the binding, or throws if it is absent. getRoot returns the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.social.widget.FeedItemRelativeLayout;
import com.rentania.mpuzzle.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeedPickerImageBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  @NonNull
  public final RoundedImageView iconView;

  private ItemFeedPickerImageBinding(@NonNull FeedItemRelativeLayout rootView,
      @NonNull RoundedImageView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedPickerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedPickerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. parent only lends
    // layout params unless attachToParent adds the root below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_picker_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedPickerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_view;
      RoundedImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ItemFeedPickerImageBinding((FeedItemRelativeLayout) rootView, iconView);
    }
    // Reached only by the break. getResourceName turns the ID into its full name, so the error
    // names icon_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
