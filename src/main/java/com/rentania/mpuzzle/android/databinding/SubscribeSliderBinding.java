/*
 * Binds the subscribe_slider layout, a RelativeLayout holding a title text, a circle page
 * indicator and a ViewPager. Either inflate overload ends in bind, which looks up those three
 * children and builds the binding only if all are present.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rentania.mpuzzle.cn.R;

import me.relex.circleindicator.CircleIndicator;

public final class SubscribeSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentTitle;

  @NonNull
  public final CircleIndicator dots;

  /**
   * Same object as rootView: bind sets it from the root itself rather than from an id lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout sliderContainer;

  @NonNull
  public final ViewPager vipSlider;

  private SubscribeSliderBinding(@NonNull RelativeLayout rootView, @NonNull TextView currentTitle,
      @NonNull CircleIndicator dots, @NonNull RelativeLayout sliderContainer,
      @NonNull ViewPager vipSlider) {
    this.rootView = rootView;
    this.currentTitle = currentTitle;
    this.dots = dots;
    this.sliderContainer = sliderContainer;
    this.vipSlider = vipSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SubscribeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; with attachToParent true it must be non-null, since the
   * view is added to it below.
   */
  @NonNull
  public static SubscribeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscribe_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeSliderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.current_title;
      TextView currentTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTitle == null) {
        break missingId;
      }

      id = R.id.dots;
      CircleIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // The root is its own container, so there is no lookup here; a root that is not a
      // RelativeLayout throws ClassCastException at this cast, before vip_slider is looked up.
      RelativeLayout sliderContainer = (RelativeLayout) rootView;

      id = R.id.vip_slider;
      ViewPager vipSlider = ViewBindings.findChildViewById(rootView, id);
      if (vipSlider == null) {
        break missingId;
      }

      return new SubscribeSliderBinding((RelativeLayout) rootView, currentTitle, dots,
          sliderContainer, vipSlider);
    }
    // For example, a layout with current_title and dots but no vip_slider ends the message with
    // id/vip_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
