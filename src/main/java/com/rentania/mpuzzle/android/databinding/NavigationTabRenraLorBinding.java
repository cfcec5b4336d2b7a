/*
 * Wraps the navigation_tab_cross_bonus layout, whose root is itself a RenraLorTabShimmerFrame, so
 * there are no child views to look up. inflate builds the tree and calls bind, which only checks
 * the root for null and casts it.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.RenraLorTabShimmerFrame;
import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

public final class NavigationTabRenraLorBinding implements ViewBinding {
  @NonNull
  private final RenraLorTabShimmerFrame rootView;

  private NavigationTabRenraLorBinding(@NonNull RenraLorTabShimmerFrame rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RenraLorTabShimmerFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationTabRenraLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationTabRenraLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the RenraLorTabShimmerFrame root, which bind casts. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.navigation_tab_cross_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationTabRenraLorBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    // The cast requires the root to be a RenraLorTabShimmerFrame; any other view throws
    // ClassCastException.
    return new NavigationTabRenraLorBinding((RenraLorTabShimmerFrame) rootView);
  }
}
