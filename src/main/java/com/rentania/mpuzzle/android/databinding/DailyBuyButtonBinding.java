/*
 * Holds typed references to the views of the daily buy-button layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads, which pass
 * the new root to bind, or call bind on a view they already have. bind looks up each of the seven
 * required child views by id and builds the instance only when all are found. Otherwise it throws
 * a NullPointerException naming the first id it could not find. Every field is final and set once
 * in the private constructor from values bind has checked for null.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class DailyBuyButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buyButton;

  @NonNull
  public final ImageView buyIcon;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final ImageView downloadProgress;

  @NonNull
  public final ImageView downloadProgressEmpty;

  @NonNull
  public final TextView downloadText;

  private DailyBuyButtonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buyButton,
      @NonNull ImageView buyIcon, @NonNull TextView buyText,
      @NonNull RelativeLayout downloadLayout, @NonNull ImageView downloadProgress,
      @NonNull ImageView downloadProgressEmpty, @NonNull TextView downloadText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyIcon = buyIcon;
    this.buyText = buyText;
    this.downloadLayout = downloadLayout;
    this.downloadProgress = downloadProgress;
    this.downloadProgressEmpty = downloadProgressEmpty;
    this.downloadText = downloadText;
  }

  /**
   * Returns the LinearLayout that bind received, which is the same view inflate produced when the
   * binding came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyBuyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent, and the
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyBuyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind needs to cast. A non-null parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.daily_buy_button, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyBuyButtonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, the one reported is the
      // first in this order. For example, with buy_icon and download_text both absent, the message
      // names buy_icon.
      id = R.id.buy_button;
      FrameLayout buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_icon;
      ImageView buyIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyIcon == null) {
        break missingId;
      }

      id = R.id.buy_text;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.download_layout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ImageView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_empty;
      ImageView downloadProgressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressEmpty == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, even when all
      // children were found.
      return new DailyBuyButtonBinding((LinearLayout) rootView, buyButton, buyIcon, buyText,
          downloadLayout, downloadProgress, downloadProgressEmpty, downloadText);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the message, and it throws its own exception if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
