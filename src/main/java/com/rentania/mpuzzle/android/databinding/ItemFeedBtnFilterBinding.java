/*
 * Wraps the item_feed_btn_filter layout, a LinearLayout root holding one required text view.
 * inflate builds the tree and calls bind, which looks up the text child by ID and fails fast if it
 * is absent. The root is exposed both through getRoot and as feedBtnFilter.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class ItemFeedBtnFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root once and stores it
   * under both names.
   */
  @NonNull
  public final LinearLayout feedBtnFilter;

  @NonNull
  public final TextView feedBtnFilterText;

  private ItemFeedBtnFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedBtnFilter, @NonNull TextView feedBtnFilterText) {
    this.rootView = rootView;
    this.feedBtnFilter = feedBtnFilter;
    this.feedBtnFilterText = feedBtnFilterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBtnFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBtnFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_btn_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBtnFilterBinding bind(@NonNull View rootView) {
    LinearLayout feedBtnFilter = (LinearLayout) rootView;

    int id;
    // In this labeled block, a failed lookup breaks out to the throw below with id still holding
    // the missing ID. The error then names the exact view in the resource form
    // package:id/feed_btn_filter_text.
    missingId: {
      id = R.id.feed_btn_filter_text;
      TextView feedBtnFilterText = ViewBindings.findChildViewById(rootView, id);
      if (feedBtnFilterText == null) {
        break missingId;
      }

      return new ItemFeedBtnFilterBinding((LinearLayout) rootView, feedBtnFilter, feedBtnFilterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
