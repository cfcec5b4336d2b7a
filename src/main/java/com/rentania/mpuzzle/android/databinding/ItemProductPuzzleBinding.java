/*
 * Binds the item_product_puzzle layout: a RelativeLayout root holding a progress bar and an image,
 * both of which are required. inflate loads the layout detached, optionally adds it to a parent,
 * and then calls bind. bind checks progress_bar first and then puzzle_image, and throws
 * NullPointerException naming the first one missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrito.mopub.R;

public final class ItemProductPuzzleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required; a null lookup makes bind throw instead of building the binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView puzzleImage;

  private ItemProductPuzzleBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ImageView puzzleImage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.puzzleImage = puzzleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the RelativeLayout root that bind
    // casts.
    View root = inflater.inflate(com.rentania.mpuzzle.cn.R.layout.item_product_puzzle, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPuzzleBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first required view that is missing.
    int id;
    missingId: {
      // With both children missing, the message names progress_bar because it is checked first.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.cn.R.id.puzzle_image;
      ImageView puzzleImage = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemProductPuzzleBinding((RelativeLayout) rootView, progressBar, puzzleImage);
    }
    // The resource name, rather than the raw int, tells which of the two ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
