/*
 * Binds a locked daily card whose root is a DailyCardView holding two included sub-layouts, back
 * and front. bind finds each include by id and wraps it in that layout's own binding class. As a
 * result, front is a DailyCardFrontLockedBinding over the subtree found at R.id.front, and its
 * buttons are reached through it rather than through this class.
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

public final class DailyCardLockedBinding implements ViewBinding {

  @NonNull
  private final DailyCardView rootView;

  /**
   * A binding over the subtree found at R.id.back, not a plain view; its children are reached
   * through this object.
   */
  @NonNull
  public final DailyCardBackBinding back;

  @NonNull
  public final DailyCardFrontLockedBinding front;

  private DailyCardLockedBinding(@NonNull DailyCardView rootView, @NonNull DailyCardBackBinding back,
      @NonNull DailyCardFrontLockedBinding front) {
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
  public static DailyCardLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCardLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daily_card_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCardLockedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      // The back subtree is bound before front is even looked up, so any exception from
      // DailyCardBackBinding.bind is thrown first and the front is never checked.
      DailyCardBackBinding binding_back = DailyCardBackBinding.bind(back);

      id = R.id.front;
      View front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }
      // If a button or text is absent inside the front subtree, DailyCardFrontLockedBinding.bind
      // throws with that inner id, not with R.id.front, which was found.
      DailyCardFrontLockedBinding binding_front = DailyCardFrontLockedBinding.bind(front);

      // The cast fails with ClassCastException if the root view is not a DailyCardView.
      return new DailyCardLockedBinding((DailyCardView) rootView, binding_back, binding_front);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
