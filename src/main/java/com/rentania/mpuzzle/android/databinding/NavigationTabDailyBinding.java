/*
 * Binds the navigation_tab_daily layout, whose LinearLayout root holds a shimmer frame, a
 * clickable attention image and the tab name text. bind checks the three ids in the order shown
 * and throws on the first one absent. inflate creates the tree, optionally attaches it, and
 * forwards the new root to bind.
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

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.BitmapShimmerFrame;

public final class NavigationTabDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BitmapShimmerFrame dailyShimmer;

  @NonNull
  public final ClickableImageView navigationTabDailyAttention;

  @NonNull
  public final TextView tabName;

  private NavigationTabDailyBinding(@NonNull LinearLayout rootView,
      @NonNull BitmapShimmerFrame dailyShimmer,
      @NonNull ClickableImageView navigationTabDailyAttention, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.dailyShimmer = dailyShimmer;
    this.navigationTabDailyAttention = navigationTabDailyAttention;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value so bind searches the right tree. The
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.navigation_tab_daily, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabDailyBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in a fixed order: daily_shimmer, then navigation_tab_daily_attention, then
    // tab_name. With several views absent, the message names only the earliest of them.
    missingId: {
      id = R.id.daily_shimmer;
      BitmapShimmerFrame dailyShimmer = ViewBindings.findChildViewById(rootView, id);
      if (dailyShimmer == null) {
        break missingId;
      }

      id = R.id.navigation_tab_daily_attention;
      // The typed assignment casts the result, so a child of another type with this id throws
      // ClassCastException rather than breaking out.
      ClickableImageView navigationTabDailyAttention = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabDailyAttention == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // Reached only when all three views exist. A root that is not a LinearLayout fails the cast.
      return new NavigationTabDailyBinding((LinearLayout) rootView, dailyShimmer,
          navigationTabDailyAttention, tabName);
    }
    // The message carries the full resource name of the id that was being tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
