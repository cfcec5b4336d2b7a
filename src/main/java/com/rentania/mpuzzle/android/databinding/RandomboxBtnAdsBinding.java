/*
 * Binds the randombox_btn_ads layout, a LinearLayout root holding a FrameLayout, an ImageView and
 * a TextView found by id. inflate builds the layout detached, optionally adds it to parent, then
 * calls bind. groupBtnAds is not looked up: it is the root cast to LinearLayout, so it and getRoot
 * return the same object.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class RandomboxBtnAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnVideo;

  @NonNull
  public final ImageView btnVideoIcon;

  @NonNull
  public final LinearLayout groupBtnAds;

  @NonNull
  public final TextView textWatchVideo;

  private RandomboxBtnAdsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnVideo,
      @NonNull ImageView btnVideoIcon, @NonNull LinearLayout groupBtnAds,
      @NonNull TextView textWatchVideo) {
    this.rootView = rootView;
    this.btnVideo = btnVideo;
    this.btnVideoIcon = btnVideoIcon;
    this.groupBtnAds = groupBtnAds;
    this.textWatchVideo = textWatchVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomboxBtnAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomboxBtnAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so parent can be null when attachToParent is false.
    View root = inflater.inflate(R.layout.randombox_btn_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches btn_video, btn_video_icon and text_watch_video in that order; the first null breaks
   * out with id set to it, e.g. a layout without text_watch_video passes the first two checks and
   * reports that id.
   */
  @NonNull
  public static RandomboxBtnAdsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_video;
      FrameLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_video_icon;
      ImageView btnVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoIcon == null) {
        break missingId;
      }

      // No id check here, so id stays at btn_video_icon; a root that is not a LinearLayout throws
      // ClassCastException at this cast rather than the NullPointerException below.
      LinearLayout groupBtnAds = (LinearLayout) rootView;

      id = R.id.text_watch_video;
      TextView textWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (textWatchVideo == null) {
        break missingId;
      }

      return new RandomboxBtnAdsBinding((LinearLayout) rootView, btnVideo, btnVideoIcon,
          groupBtnAds, textWatchVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
