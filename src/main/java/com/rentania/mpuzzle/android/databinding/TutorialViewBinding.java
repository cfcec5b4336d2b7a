/*
 * Binds the tutorial_view layout, a FrameLayout root containing an AnimatedHandClickView and a
 * FocusView. inflate delegates to bind, which looks up both children in order and returns a
 * binding only if both exist. The ids are written in camelCase (animatedHandClickView, focusView),
 * unlike the snake_case ids of the other layouts.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.focus.FocusView;
import com.rentania.mpuzzle.android.widget.tutorial.AnimatedHandClickView;
import com.rentania.mpuzzle.cn.R;

public final class TutorialViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedHandClickView animatedHandClickView;

  @NonNull
  public final FocusView focusView;

  private TutorialViewBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedHandClickView animatedHandClickView, @NonNull FocusView focusView) {
    this.rootView = rootView;
    this.animatedHandClickView = animatedHandClickView;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialViewBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view, reported if it is missing.
    int id;
    // Both lookups share this block. id is reassigned before each lookup, so after a break it
    // names the first child that was not found; if both are missing, only animatedHandClickView is
    // reported.
    missingId: {
      id = R.id.animatedHandClickView;
      AnimatedHandClickView animatedHandClickView = ViewBindings.findChildViewById(rootView, id);
      if (animatedHandClickView == null) {
        break missingId;
      }

      id = R.id.focusView;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      // Both children are non-null here, and the root must be a FrameLayout for the cast to
      // succeed.
      return new TutorialViewBinding((FrameLayout) rootView, animatedHandClickView, focusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
