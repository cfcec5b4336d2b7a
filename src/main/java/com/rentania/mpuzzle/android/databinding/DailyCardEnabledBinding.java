/*
 * Binds the enabled daily card layout, rooted at a DailyCardView, which exposes only its back
 * include as a nested DailyCardBackBinding. Because only one view is required, bind checks it
 * directly and throws with its resource name, with no labeled block.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.daily.views.DailyCardView;
import com.rentania.mpuzzle.cn.R;

public final class DailyCardEnabledBinding implements ViewBinding {
  @NonNull
  private final DailyCardView rootView;

  @NonNull
  public final DailyCardBackBinding back;

  private DailyCardEnabledBinding(@NonNull DailyCardView rootView,
      @NonNull DailyCardBackBinding back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public DailyCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the card root for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.daily_card_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardEnabledBinding bind(@NonNull View rootView) {
    // Only the include's root is checked here. Views missing inside it make
    // DailyCardBackBinding.bind throw instead.
    View back = ViewBindings.findChildViewById(rootView, R.id.back);
    if (back == null) {
      String missingId = rootView.getResources().getResourceName(R.id.back);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    DailyCardBackBinding binding_back = DailyCardBackBinding.bind(back);

    // Throws ClassCastException unless the bound root is a DailyCardView.
    return new DailyCardEnabledBinding((DailyCardView) rootView, binding_back);
  }
}
