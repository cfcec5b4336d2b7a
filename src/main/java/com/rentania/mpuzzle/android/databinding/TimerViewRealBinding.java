/*
 * Binds the timer_view_real layout, whose root is itself a TimerView. It exposes that root both
 * through getRoot() and as the saleTimer field, so no child lookup happens.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.shop.views.TimerView;
import com.rentania.mpuzzle.cn.R;

public final class TimerViewRealBinding implements ViewBinding {
  @NonNull
  private final TimerView rootView;

  @NonNull
  public final TimerView saleTimer;

  private TimerViewRealBinding(@NonNull TimerView rootView, @NonNull TimerView saleTimer) {
    this.rootView = rootView;
    this.saleTimer = saleTimer;
  }

  @Override
  @NonNull
  public TimerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerViewRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerViewRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timer_view_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerViewRealBinding bind(@NonNull View rootView) {
    // An explicit check, because the parameter is only annotated and a null would otherwise fail
    // on the casts with a less specific error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // saleTimer and the root are the same object, and a root that is not a TimerView throws
    // ClassCastException.
    TimerView saleTimer = (TimerView) rootView;

    return new TimerViewRealBinding((TimerView) rootView, saleTimer);
  }
}
