/*
 * Holds the views of the market_item_banner layout: a FrameLayout root with a clickable image, a
 * time text, a ClockView and a DisappearTimerContainer. inflate builds the view without attaching,
 * adds it to the parent when asked and hands it to bind. bind finds the four children by id in
 * order and throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;

public final class MarketItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView image;

  @NonNull
  public final TextView time;

  @NonNull
  public final ClockView timer;

  @NonNull
  public final DisappearTimerContainer timerContainer;

  private MarketItemBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView image, @NonNull TextView time, @NonNull ClockView timer,
      @NonNull DisappearTimerContainer timerContainer) {
    this.rootView = rootView;
    this.image = image;
    this.time = time;
    this.timer = timer;
    this.timerContainer = timerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is used here because the imported R names a different package; the
    // layout itself comes from the app package.
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.market_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ClickableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = butterknife.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The timer and its container take their ids from the app package's R, written out in full
      // for the same reason as the layout.
      id = com.rentania.mpuzzle.cn.R.id.timer;
      ClockView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.timer_container;
      // The result type is inferred from the variable, so a view with this id that is not a
      // DisappearTimerContainer throws ClassCastException here.
      DisappearTimerContainer timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so binding a view of another type throws
      // ClassCastException.
      return new MarketItemBannerBinding((FrameLayout) rootView, image, time, timer,
          timerContainer);
    }
    // Reached only through one of the break statements, so id holds the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
