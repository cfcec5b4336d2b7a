/*
 * Binds the item_puzzle_progress layout, a ConstraintLayout holding a progress bar and a text
 * view. bind resolves the two ids in order, and on the first one not found it throws a
 * NullPointerException carrying that id's resource name. inflate only creates the tree, optionally
 * attaches it, and then calls bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrito.mopub.R;

/**
 * Binds item_puzzle_progress; here the imported R is com.evrito.mopub.R, so the layout itself is
 * named through the app R explicitly.
 */
public final class ItemPuzzleProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  private ItemPuzzleProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView text) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from that parent while
    // keeping the layout root as the returned view. Attaching happens by hand below.
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.item_puzzle_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progress_bar is resolved through the imported com.evrito.mopub.R.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike progress_bar, text comes from butterknife.R, so this layout mixes ids from two
      // library R classes.
      id = butterknife.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemPuzzleProgressBinding((ConstraintLayout) rootView, progressBar, text);
    }
    // Reached only through a break, with id holding whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
