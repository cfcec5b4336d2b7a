/*
 * Binds a hint whose ConstraintLayout root holds a single title TextView, which is the only
 * required child.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

public final class CollectEventHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectEventHintTitle;

  private CollectEventHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectEventHintTitle) {
    this.rootView = rootView;
    this.collectEventHintTitle = collectEventHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEventHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectEventHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the optional addView below controls attachment. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.collect_event_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEventHintBinding bind(@NonNull View rootView) {
    // With one lookup, id can only be collect_event_hint_title when the exception is thrown, so
    // the message names that resource.
    int id;
    missingId: {
      id = R.id.collect_event_hint_title;
      TextView collectEventHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectEventHintTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after the title was found.
      return new CollectEventHintBinding((ConstraintLayout) rootView, collectEventHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
