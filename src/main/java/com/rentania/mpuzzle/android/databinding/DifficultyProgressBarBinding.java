/*
 * Gives typed access to the views of the difficulty_progress_bar layout. Both inflate overloads
 * build the view tree and pass it to bind. Bind finds the one required FloatProgressBar child and
 * stores it with the root in a holder whose fields cannot be reassigned. Callers can also call
 * bind directly on a view that is already inflated.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.evrito.mopub.R;

public final class DifficultyProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only by bind after its null check, so this field is never null once a binding exists.
   */
  @NonNull
  public final FloatProgressBar progress;

  private DifficultyProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DifficultyProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DifficultyProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done by hand below. If attachToParent is true and parent is null, this throws a
    // NullPointerException.
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.difficulty_progress_bar,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DifficultyProgressBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.progress;
      FloatProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DifficultyProgressBarBinding((RelativeLayout) rootView, progress);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact id
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
