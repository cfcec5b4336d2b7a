/*
 * Binds the item_feed_picker_package layout's icon, photo count and title views, together with its
 * FeedItemRelativeLayout root, into one immutable holder. inflate builds the view tree and hands
 * its root to bind, and bind can also run on a tree inflated elsewhere. bind looks the three views
 * up by id in a fixed order and stops at the first one it cannot find, throwing an exception that
 * names that id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.social.widget.FeedItemRelativeLayout;
import com.rentania.mpuzzle.cn.R;

public final class ItemFeedPickerPackageBinding implements ViewBinding {
  @NonNull
  private final FeedItemRelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView photosCount;

  @NonNull
  public final TextView title;

  private ItemFeedPickerPackageBinding(@NonNull FeedItemRelativeLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView photosCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.photosCount = photosCount;
    this.title = title;
  }

  @Override
  @NonNull
  public FeedItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedPickerPackageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it on the missing view.
    // For example, if icon_view is found but photos_count is not, the message names photos_count.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.photos_count;
      TextView photosCount = ViewBindings.findChildViewById(rootView, id);
      if (photosCount == null) {
        break missingId;
      }

      // This id constant comes from the butterknife R class. The lookup matches whichever view in
      // the tree carries that integer.
      id = butterknife.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FeedItemRelativeLayout, and any other root type
      // throws ClassCastException here.
      return new ItemFeedPickerPackageBinding((FeedItemRelativeLayout) rootView, iconView,
          photosCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFeedPickerPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedPickerPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root rather than the parent, so bind
    // searches the item. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_feed_picker_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
