/*
 * Binds a checkpoint hint layout: a ConstraintLayout root holding a hint image and a glow image.
 * inflate creates the view and optionally adds it to a parent, and bind checks that both images
 * exist before wrapping the root.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class CollectEventCheckpointHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collectEventCheckpointHint;

  @NonNull
  public final ImageView collectEventCheckpointHintGlow;

  private CollectEventCheckpointHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collectEventCheckpointHint, @NonNull ImageView collectEventCheckpointHintGlow) {
    this.rootView = rootView;
    this.collectEventCheckpointHint = collectEventCheckpointHint;
    this.collectEventCheckpointHintGlow = collectEventCheckpointHintGlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventCheckpointHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventCheckpointHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below is the only attach step.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.collect_event_checkpoint_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventCheckpointHintBinding bind(@NonNull View rootView) {
    int id;
    // The hint image is searched first, then the glow. id holds the id of the latest lookup, so
    // the exception after the block names whichever image was missing first.
    missingId: {
      id = R.id.collect_event_checkpoint_hint;
      ImageView collectEventCheckpointHint = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointHint == null) {
        break missingId;
      }

      id = R.id.collect_event_checkpoint_hint_glow;
      ImageView collectEventCheckpointHintGlow = ViewBindings.findChildViewById(rootView, id);
      if (collectEventCheckpointHintGlow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException
      // even when both images are present.
      return new CollectEventCheckpointHintBinding((ConstraintLayout) rootView, collectEventCheckpointHint,
          collectEventCheckpointHintGlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
