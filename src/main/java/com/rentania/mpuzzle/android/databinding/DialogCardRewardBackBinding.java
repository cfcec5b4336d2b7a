/*
 * Binds a layout whose only bound view is its own root: bind stores the same View as both rootView
 * and back, so the two fields always refer to one object. The inflate overloads build the view
 * tree from the layout resource and pass it to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class DialogCardRewardBackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View back;

  private DialogCardRewardBackBinding(@NonNull View rootView, @NonNull View back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, which bind then stores as back.
    View root = inflater.inflate(R.layout.dialog_card_reward_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardBackBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only input bind rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View back = rootView;

    return new DialogCardRewardBackBinding(rootView, back);
  }
}
