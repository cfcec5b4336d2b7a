/*
 * Wraps a layout whose whole content is one Button. The inflate overloads create it and hand it to
 * bind, which rejects null and casts it. There are no child lookups, so the binding just carries
 * the button as its root.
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

public final class PopupBtnOrangeBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private PopupBtnOrangeBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBtnOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBtnOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the button itself. The parent still supplies
    // context for its layout attributes, and attaching follows only if asked.
    View root = inflater.inflate(R.layout.popup_btn_orange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBtnOrangeBinding bind(@NonNull View rootView) {
    // A null view fails with message rootView. A view that is not a Button passes this check and
    // then throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupBtnOrangeBinding((Button) rootView);
  }
}
