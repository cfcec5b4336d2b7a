/*
 * Binds the big_info_delimiter layout, a LinearLayout with no child views to look up, so the
 * binding holds only the root.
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

import java.util.Objects;

public final class BigInfoDelimiterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BigInfoDelimiterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigInfoDelimiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigInfoDelimiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind gets this layout's root;
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.big_info_delimiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigInfoDelimiterBinding bind(@NonNull View rootView) {
    // There are no children to check, so this is the only test. A null root throws
    // NullPointerException with the message "rootView", and a root that is not a LinearLayout
    // fails the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new BigInfoDelimiterBinding((LinearLayout) rootView);
  }
}
