/*
 * Wraps the item_feed_date_header layout, a LinearLayout with an icon child and a title child.
 * inflate builds the tree and calls bind, which looks up each child by ID in turn and builds the
 * binding only when both are found. Otherwise bind throws, naming the first missing view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class ItemFeedDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dateIcon;

  /**
   * Typed as a plain View, so the lookup matches whatever view class the layout uses for the
   * title.
   */
  @NonNull
  public final View dateTitle;

  private ItemFeedDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView dateIcon,
      @NonNull View dateTitle) {
    this.rootView = rootView;
    this.dateIcon = dateIcon;
    this.dateTitle = dateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedDateHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it holds the ID that failed. If date_icon
    // is found but date_title is not, id equals R.id.date_title and the message names date_title.
    missingId: {
      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_title;
      View dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      return new ItemFeedDateHeaderBinding((LinearLayout) rootView, dateIcon, dateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
