/*
 * Binds mission_medal: a FrameLayout root with one ImageView, medal_shine, found by id. inflate
 * creates the tree, adds it to a parent if asked, and bind checks the child before wrapping it, so
 * medalShine is never null on a built binding.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class MissionMedalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView medalShine;

  private MissionMedalBinding(@NonNull FrameLayout rootView, @NonNull ImageView medalShine) {
    this.rootView = rootView;
    this.medalShine = medalShine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionMedalBinding bind(@NonNull View rootView) {
    // On a missing child the block is left and the missing id is reported.
    int id;
    // With a single lookup, the block either returns the binding or exits with id equal to
    // R.id.medal_shine for the error message.
    missingId: {
      id = R.id.medal_shine;
      ImageView medalShine = ViewBindings.findChildViewById(rootView, id);
      if (medalShine == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the child check, and a root of another type throws
      // ClassCastException.
      return new MissionMedalBinding((FrameLayout) rootView, medalShine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MissionMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_medal, parent, false);
    // addView appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
