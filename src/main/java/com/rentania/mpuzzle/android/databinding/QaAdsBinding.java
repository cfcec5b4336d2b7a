/*
 * Binds the QA ads layout: buttons for an interstitial and a reward video, plus a divider view.
 * inflate adds the layout's children to the given parent and binds against that parent, so the
 * binding's root is the caller's container. bind fetches the three views in order and throws
 * naming the first missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class QaAdsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnInterstitial;

  @NonNull
  public final Button btnRewardVideo;

  /**
   * Held as a plain View, so a view of any class under divider_ads satisfies the lookup.
   */
  @NonNull
  public final View dividerAds;

  private QaAdsBinding(@NonNull View rootView, @NonNull Button btnInterstitial,
      @NonNull Button btnRewardVideo, @NonNull View dividerAds) {
    this.rootView = rootView;
    this.btnInterstitial = btnInterstitial;
    this.btnRewardVideo = btnRewardVideo;
    this.dividerAds = dividerAds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaAdsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails early with a message naming parent, because the inflate call needs a container to
    // attach to.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_ads, parent);
    // Binds parent itself; when inflating with attachment, LayoutInflater returns that same
    // parent, so the result is not kept.
    return bind(parent);
  }

  @NonNull
  public static QaAdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_interstitial;
      Button btnInterstitial = ViewBindings.findChildViewById(rootView, id);
      if (btnInterstitial == null) {
        break missingId;
      }

      id = R.id.btn_reward_video;
      Button btnRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardVideo == null) {
        break missingId;
      }

      id = R.id.divider_ads;
      View dividerAds = ViewBindings.findChildViewById(rootView, id);
      if (dividerAds == null) {
        break missingId;
      }

      return new QaAdsBinding(rootView, btnInterstitial, btnRewardVideo, dividerAds);
    }
    // Reached only after a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
