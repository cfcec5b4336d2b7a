/*
 * Binds the daily_label_bg layout, whose root is a LinearLayout with no child views referenced, so
 * the binding carries only that root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class DailyLabelBgBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private DailyLabelBgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLabelBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLabelBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_label_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLabelBgBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard in bind; a null
    // root throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast means a root of any class other than LinearLayout throws ClassCastException.
    return new DailyLabelBgBinding((LinearLayout) rootView);
  }
}
