/*
 * Binds the disabled daily card layout, whose root is a DailyCardView containing two included
 * sub-layouts, back and front. bind finds the root view of each include by id and hands it to
 * DailyCardBackBinding.bind and DailyCardFrontDisabledBinding.bind. The nested bindings are
 * therefore fully built and checked before this outer binding exists.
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

public final class DailyCardDisabledBinding implements ViewBinding {
  @NonNull
  private final DailyCardView rootView;

  @NonNull
  public final DailyCardBackBinding back;

  @NonNull
  public final DailyCardFrontDisabledBinding front;

  private DailyCardDisabledBinding(@NonNull DailyCardView rootView, @NonNull DailyCardBackBinding back,
      @NonNull DailyCardFrontDisabledBinding front) {
    this.rootView = rootView;
    this.back = back;
    this.front = front;
  }

  @Override
  @NonNull
  public DailyCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent, because attachToRoot is false. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.daily_card_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardDisabledBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      // The back binding is built before front is looked up. A view missing inside back is
      // therefore reported by that nested bind, even when front itself is also absent.
      DailyCardBackBinding binding_back = DailyCardBackBinding.bind(back);

      id = R.id.front;
      View front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }
      // Throws from the nested bind if any of the front layout's three required children is
      // missing.
      DailyCardFrontDisabledBinding binding_front = DailyCardFrontDisabledBinding.bind(front);

      // The cast requires the bound root to be a DailyCardView; any other type throws
      // ClassCastException.
      return new DailyCardDisabledBinding((DailyCardView) rootView, binding_back, binding_front);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
