/*
 * Binds the top_bar_missions layout, a FrameLayout root holding a ClickableImageView with id
 * completed_missions_attention. Instances come from inflate, which calls bind, or from bind
 * directly on an existing tree. The only thing held is these two final view references.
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

public final class TopBarMissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickableImageView completedMissionsAttention;

  private TopBarMissionsBinding(@NonNull FrameLayout rootView,
      @NonNull ClickableImageView completedMissionsAttention) {
    this.rootView = rootView;
    this.completedMissionsAttention = completedMissionsAttention;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarMissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.top_bar_missions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarMissionsBinding bind(@NonNull View rootView) {
    // With a single required child, the lookup and its failure are inlined and no labeled block is
    // needed. A missing view throws NullPointerException naming its resource.
    ClickableImageView completedMissionsAttention = ViewBindings.findChildViewById(rootView,
        R.id.completed_missions_attention);
    if (completedMissionsAttention == null) {
      String missingId = rootView.getResources().getResourceName(R.id.completed_missions_attention);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
    return new TopBarMissionsBinding((FrameLayout) rootView, completedMissionsAttention);
  }
}
