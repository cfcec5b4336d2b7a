/*
 * Wraps the randombox_ads_close_btn layout, whose root is a single ImageView exposed both as the
 * root and as adsClose.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class RandomboxAdsCloseBtnBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView adsClose;

  private RandomboxAdsCloseBtnBinding(@NonNull ImageView rootView, @NonNull ImageView adsClose) {
    this.rootView = rootView;
    this.adsClose = adsClose;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomboxAdsCloseBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, leaving the caller to add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomboxAdsCloseBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.randombox_ads_close_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomboxAdsCloseBtnBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast means a root of any other view type throws ClassCastException instead of producing
    // a binding.
    ImageView adsClose = (ImageView) rootView;

    return new RandomboxAdsCloseBtnBinding((ImageView) rootView, adsClose);
  }
}
