/*
 * Binds a layout whose root is a single TextView, so bind does no child lookups: it casts the root
 * and exposes it both as the root and as the title field.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

public final class ItemRenraLorChooseGameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout consists of that one TextView.
   */
  @NonNull
  public final TextView chooseGameTitle;

  private ItemRenraLorChooseGameBinding(@NonNull TextView rootView,
      @NonNull TextView chooseGameTitle) {
    this.rootView = rootView;
    this.chooseGameTitle = chooseGameTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenraLorChooseGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenraLorChooseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cross_bonus_choose_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenraLorChooseGameBinding bind(@NonNull View rootView) {
    // Explicit null check in place of id lookups, throwing NullPointerException with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView; no id is checked.
    TextView chooseGameTitle = (TextView) rootView;

    return new ItemRenraLorChooseGameBinding((TextView) rootView, chooseGameTitle);
  }
}
