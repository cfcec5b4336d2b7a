/*
 * Binds the top_bar_cross_bonus layout; the layout name differs from the class name, so searches
 * by either one must account for both. The root is a FrameLayout and the one required child is the
 * ClickableImageView collected_bonus_attention. inflate delegates to bind, which fails fast if
 * that child is absent.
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

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class TopBarRenraLorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView collectedBonusAttention;

  private TopBarRenraLorBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView collectedBonusAttention) {
    this.rootView = rootView;
    this.collectedBonusAttention = collectedBonusAttention;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarRenraLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarRenraLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_bar_cross_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarRenraLorBinding bind(@NonNull View rootView) {
    // Searches the root's descendants for the id. A null result means the layout lacks the view,
    // reported by resource name below.
    ClickableImageView collectedBonusAttention = ViewBindings.findChildViewById(rootView,
        R.id.collected_bonus_attention);
    if (collectedBonusAttention == null) {
      String missingId = rootView.getResources().getResourceName(R.id.collected_bonus_attention);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only reached with a non-null child. The root must be a FrameLayout or this cast throws.
    return new TopBarRenraLorBinding((FrameLayout) rootView, collectedBonusAttention);
  }
}
