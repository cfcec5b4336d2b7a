/*
 * Binds dialog_card_stars_star, a FrameLayout root holding a flash image and a star image. inflate
 * creates the layout and passes its root to bind. bind finds flash, then star, beneath that root
 * and casts the root to FrameLayout.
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

public final class DialogCardStarsStarBinding implements ViewBinding {
  /**
   * Set from the view passed to bind; a root that is not a FrameLayout is rejected there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final ImageView star;

  private DialogCardStarsStarBinding(@NonNull FrameLayout rootView, @NonNull ImageView flash,
      @NonNull ImageView star) {
    this.rootView = rootView;
    this.flash = flash;
    this.star = star;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardStarsStarBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any container and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardStarsStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return this layout's FrameLayout root for bind. If
    // attachToParent is true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_card_stars_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardStarsStarBinding bind(@NonNull View rootView) {
    int id;
    // flash is checked before star, so when both are missing, only flash is named in the
    // exception.
    missingId: {
      id = R.id.flash;
      ImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed; a root of another ViewGroup type throws
      // ClassCastException here.
      return new DialogCardStarsStarBinding((FrameLayout) rootView, flash, star);
    }
    // The message carries the full resource name, for example one ending in id/star when only
    // flash was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
