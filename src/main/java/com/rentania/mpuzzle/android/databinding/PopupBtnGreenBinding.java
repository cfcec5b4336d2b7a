/*
 * Wraps a layout made of one Button and nothing else. Either inflate overload builds it and passes
 * it to bind, which checks for null and casts the view, so getRoot returns that same button.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class PopupBtnGreenBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private PopupBtnGreenBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBtnGreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBtnGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the button rather than the parent. Adding it to
    // the parent is then done only on request.
    View root = inflater.inflate(R.layout.popup_btn_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBtnGreenBinding bind(@NonNull View rootView) {
    // With no child views, bind can fail only on a null view, with message rootView, or on a root
    // that is not a Button, where the cast throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupBtnGreenBinding((Button) rootView);
  }
}
